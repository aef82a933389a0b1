/*
 * Wraps a single root view for ViewBinding; with no constructor or bind, rootView must be assigned
 * before getRoot.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MsgViewFeedOtherBinding implements ViewBinding {

    @NonNull
    public View rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
