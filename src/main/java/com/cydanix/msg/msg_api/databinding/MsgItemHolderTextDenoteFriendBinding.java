/*
 * Exposes a FrameLayout root through getRoot, returning whatever value the public, non-final
 * rootView field currently holds.
 */
package com.cydanix.msg.msg_api.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MsgItemHolderTextDenoteFriendBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
