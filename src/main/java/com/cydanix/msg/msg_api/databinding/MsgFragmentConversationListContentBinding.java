/*
 * Exposes a RelativeLayout as a ViewBinding root; getRoot returns the public, reassignable
 * rootView field as currently set.
 */
package com.cydanix.msg.msg_api.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MsgFragmentConversationListContentBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
