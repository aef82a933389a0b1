/*
 * Exposes a RelativeLayout as this binding's root; getRoot returns whatever view is assigned to
 * the public rootView field.
 */
package com.cydanix.msg.msg_api.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MsgFragmentConversationBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
