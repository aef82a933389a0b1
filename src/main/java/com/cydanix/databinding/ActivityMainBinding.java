/*
 * Exposes a ConstraintLayout as the root of a view binding. getRoot returns the public, non-final
 * rootView field as it stands, which stays null until a caller assigns it.
 */
package com.cydanix.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
