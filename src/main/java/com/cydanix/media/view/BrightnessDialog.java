/*
 * A brightness overlay dialog. initView finds the progress bar in the inflated layout.
 * showBrightnewssDialog sizes the window to 200 by 100 dp, centres it over the given view, sets
 * the bar's progress and shows the dialog if it is not already showing. Because of that check,
 * repeated calls during a gesture move and update the same window instead of opening new ones.
 */
package com.cydanix.media.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.cydanix.media.R$id;
import com.cydanix.media.R$layout;
import com.cydanix.media.base.BaseDialog;

import display.screen.ScreenUtils;

public class BrightnessDialog extends BaseDialog {
    private ProgressBar brightnessProgressBar;

    public BrightnessDialog(@NonNull Context context) {
        super(context);
    }

    public BrightnessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return R$layout.dialog_brightness;
    }

    @Override
    public void initView(View view) {
        brightnessProgressBar = view.findViewById(R$id.brightness_progress_bar);
    }

    public void showBrightnewssDialog(
            int brightnessProgress, View view) {

        WindowManager.LayoutParams attributes =
                getWindow().getAttributes();
        attributes.gravity = Gravity.TOP | Gravity.START;
        attributes.width = ScreenUtils.dpToPx(getContext(), 200);
        attributes.height = ScreenUtils.dpToPx(getContext(), 100);

        int videoViewWidth = view.getWidth();
        int videoViewHeight = view.getHeight();
        // A fixed 25 dp is subtracted from y as the status bar offset. It is not measured from the
        // window.
        int statusBarHeight = ScreenUtils.dpToPx(getContext(), 25);

        int[] location = getViewLocation(view);
        // On a 3x-density screen with the view at (0, 300) and a size of 1080 by 600, the window
        // is 600 by 300 px and the offset is 75. That gives x = 0 + 540 - 300 = 240 and y = 300 +
        // 300 - 150 - 75 = 375.
        attributes.x = location[0] + videoViewWidth / 2 - attributes.width / 2;
        attributes.y = location[1] + videoViewHeight / 2 - attributes.height / 2 - statusBarHeight;

        getWindow().setAttributes(attributes);

        brightnessProgressBar.setProgress(brightnessProgress);

        if (!isShowing()) {
            show();
        }
    }
}
