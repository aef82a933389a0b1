/*
 * Wraps a single root view; with no constructor or bind, the public rootView field must be set
 * before getRoot returns it.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MsgViewGameInviteBinding implements ViewBinding {

    @NonNull
    public View rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
