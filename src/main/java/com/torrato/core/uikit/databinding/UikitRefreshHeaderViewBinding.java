/*
 * Wraps a LinearLayout as a view binding root; getRoot returns the current value of the public,
 * non-final rootLayout field.
 */
package com.torrato.core.uikit.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UikitRefreshHeaderViewBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootLayout;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
