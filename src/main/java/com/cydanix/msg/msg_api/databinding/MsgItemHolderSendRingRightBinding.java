/*
 * Exposes a ConstraintLayout root through getRoot, returning whatever value the public, non-final
 * rootView field currently holds.
 */
package com.cydanix.msg.msg_api.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MsgItemHolderSendRingRightBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
