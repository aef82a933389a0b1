/*
 * A volume overlay dialog with the same placement logic as the brightness dialog. It is 200 by 100
 * dp, centred on the given view's location and raised by a fixed 25 dp status bar offset.
 * showVolumeDialog sets the bar's progress and shows the window only when it is hidden. The bar is
 * protected, so subclasses can reach it.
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

public class VolumeDialog extends BaseDialog {
    protected ProgressBar volumeProgressBar;

    public VolumeDialog(@NonNull Context context) {
        super(context);
    }

    public VolumeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return R$layout.dialog_volume;
    }

    @Override
    public void initView(View view) {
        volumeProgressBar = view.findViewById(R$id.volumn_progress_bar);
    }

    public void showVolumeDialog(
            int volumeProgress, View view) {

        WindowManager.LayoutParams attributes =
                getWindow().getAttributes();
        attributes.gravity = Gravity.TOP | Gravity.START;
        attributes.width = ScreenUtils.dpToPx(getContext(), 200);
        attributes.height = ScreenUtils.dpToPx(getContext(), 100);

        int videoViewWidth = view.getWidth();
        int videoViewHeight = view.getHeight();
        int statusBarHeight = ScreenUtils.dpToPx(getContext(), 25);

        int[] location = getViewLocation(view);
        // Half the window size is subtracted so that the window's centre, not its corner, lands on
        // the view's centre.
        attributes.x = location[0] + videoViewWidth / 2 - attributes.width / 2;
        attributes.y = location[1] + videoViewHeight / 2 - attributes.height / 2 - statusBarHeight;

        getWindow().setAttributes(attributes);

        volumeProgressBar.setProgress(volumeProgress);

        // The isShowing check lets repeated calls update the window in place.
        if (!isShowing()) {
            show();
        }
    }
}
