/*
 * Exposes a ConstraintLayout as a binding root; the public rootView field is assigned directly and
 * getRoot returns whatever it holds.
 */
package com.torrato.core.uikit.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class UikitViewPlaceholderBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
