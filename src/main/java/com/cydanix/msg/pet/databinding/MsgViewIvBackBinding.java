/*
 * Exposes a single ImageView as the binding's root; getRoot returns whatever the public, non-final
 * rootView field currently holds.
 */
package com.cydanix.msg.pet.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MsgViewIvBackBinding implements ViewBinding {

    @NonNull
    public ImageView rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ImageView getRoot() {
        return this.rootView;
    }
}
