/*
 * Exposes a ConstraintLayout root through ViewBinding. The field is public and non-final, so
 * callers set it; getRoot returns its current value, which is null until assigned.
 */
package com.cydanix.msg.pet.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MsgFragmentMeowConversationConverBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

}
