/*
 * A seek overlay dialog that shows a line of text. It is 120 by 60 dp, centred over the given view
 * and moved up by a fixed 25 dp. Each call updates the position and the text, and calls show only
 * if the dialog is not already showing. progressText is set in initView, so it must run before
 * showSeekDialog.
 */
package com.cydanix.media.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cydanix.media.R$id;
import com.cydanix.media.R$layout;
import com.cydanix.media.base.BaseDialog;

import display.screen.ScreenUtils;

public class SeekDialog extends BaseDialog {
    private TextView progressText;

    public SeekDialog(@NonNull Context context) {
        super(context);
    }

    public SeekDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return R$layout.dialog_seek;
    }

    @Override
    public void initView(View view) {
        progressText = view.findViewById(R$id.progress_text);
    }

    public void showSeekDialog(String text, View view) {
        WindowManager.LayoutParams attributes =
                getWindow().getAttributes();
        attributes.gravity = Gravity.TOP | Gravity.START;
        attributes.width = ScreenUtils.dpToPx(getContext(), 120);
        attributes.height = ScreenUtils.dpToPx(getContext(), 60);

        int videoViewWidth = view.getWidth();
        int videoViewHeight = view.getHeight();
        int statusBarHeight = ScreenUtils.dpToPx(getContext(), 25);

        int[] location = getViewLocation(view);
        // On a 2x-density screen with the view at (0, 200) and a size of 800 by 450, the window is
        // 240 by 120 px and the offset is 50. That gives x = 0 + 400 - 120 = 280 and y = 200 + 225
        // - 60 - 50 = 315.
        attributes.x = location[0] + videoViewWidth / 2 - attributes.width / 2;
        attributes.y = location[1] + videoViewHeight / 2 - attributes.height / 2 - statusBarHeight;

        getWindow().setAttributes(attributes);

        progressText.setText(text);

        if (!isShowing()) {
            show();
        }
    }
}
