/*
 * Exposes a RelativeLayout as a view binding root; getRoot returns whatever the public, non-final
 * rootLayout field holds when called.
 */
package com.torrato.core.uikit.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UikitItemTabLayoutTextDotBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootLayout;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
