/*
 * Wraps a FrameLayout as a view binding root; getRoot returns whatever the public, non-final
 * rootLayout field holds at the time of the call.
 */
package com.torrato.core.uikit.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UikitViewBottomNavigationBarBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootLayout;

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}
