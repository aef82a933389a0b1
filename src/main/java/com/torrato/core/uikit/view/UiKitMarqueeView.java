/*
 * A TextView that always reports itself focused, so marquee text keeps scrolling even when another
 * view holds input focus.
 */
package com.torrato.core.uikit.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class UiKitMarqueeView extends AppCompatTextView {

    public UiKitMarqueeView(Context context) {
        super(context);
    }

    public UiKitMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UiKitMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //始终视为已获得焦点，使跑马灯持续滚动
    @Override
    public boolean isFocused() {
        return true;
    }
}
