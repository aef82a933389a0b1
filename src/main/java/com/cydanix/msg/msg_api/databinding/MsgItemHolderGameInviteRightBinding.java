/*
 * Wraps a public, reassignable ConstraintLayout field behind ViewBinding. getRoot returns that
 * field unchanged, so it reports null until a caller sets rootView.
 */
package com.cydanix.msg.msg_api.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MsgItemHolderGameInviteRightBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
