/*
 * Adapts an androidx OnApplyWindowInsetsListener to the platform View.OnApplyWindowInsetsListener,
 * converting each WindowInsets to WindowInsetsCompat for the listener and back for the return
 * value. Below API 30 it also calls LegacyInsetsHelper.dispatchInsets for the captured view and
 * caches input and result, so a repeated input can be answered from the cache when
 * val$reuseIfInputIsSame is true.
 */
package com.altaza.core.uikit.util;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

class QMUIWindowInsetHelper$8 implements View.OnApplyWindowInsetsListener {
    final View val$v;
    final boolean val$reuseIfInputIsSame;
    final OnApplyWindowInsetsListener val$listener;
    /**
     * Previous input and output, read and written only below API 30; both start null.
     */
    WindowInsetsCompat mLastInsets;
    WindowInsets mReturnedInsets;

    public QMUIWindowInsetHelper$8(View view, boolean z, OnApplyWindowInsetsListener listener) {
        this.val$v = view;
        this.val$reuseIfInputIsSame = z;
        this.val$listener = listener;
        this.mLastInsets = null;
        this.mReturnedInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        WindowInsetsCompat compat = WindowInsetsCompat.toWindowInsetsCompat(insets, view);
        boolean requestApply = false;
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < 30) {
            LegacyInsetsHelper.dispatchInsets(insets, this.val$v);
            // The first call compares against null, so it counts as new input and sets
            // requestApply; a repeated input with the flag off still runs the listener but skips
            // ViewCompat.oo000o.
            if (compat.equals(this.mLastInsets)) {
                if (this.val$reuseIfInputIsSame) {
                    return this.mReturnedInsets;
                }
            } else {
                requestApply = true;
            }
            this.mLastInsets = compat;
        }
        WindowInsetsCompat compat2 = this.val$listener.onApplyWindowInsets(view, compat);
        if (sdkVersion >= 30) {
            return compat2.toWindowInsets();
        }
        if (requestApply) {
            ViewCompat.oo000o(view);
        }
        this.mReturnedInsets = compat2.toWindowInsets();
        return this.mReturnedInsets;
    }
}
