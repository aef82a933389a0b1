/*
 * Exposes a FrameLayout root through ViewBinding. The field is public and non-final, so callers
 * assign it, and getRoot returns its current value.
 */
package com.cydanix.msg.pet.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MsgFragmentConversationBottomBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
