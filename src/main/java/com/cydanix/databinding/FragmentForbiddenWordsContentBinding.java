/*
 * Exposes a LinearLayout as the root of a view binding. getRoot returns the public, non-final
 * rootView field as it stands, which stays null until a caller assigns it.
 */
package com.cydanix.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentForbiddenWordsContentBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
