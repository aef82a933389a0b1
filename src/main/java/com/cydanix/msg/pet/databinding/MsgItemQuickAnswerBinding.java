/*
 * Exposes a single TextView as the binding's root; getRoot returns whatever the public, non-final
 * rootView field currently holds.
 */
package com.cydanix.msg.pet.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MsgItemQuickAnswerBinding implements ViewBinding {

    @NonNull
    public TextView rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }
}
