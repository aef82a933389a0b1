/*
 * Holds a ConstraintLayout as a ViewBinding root, and getRoot returns the public, non-final
 * rootView field exactly as it stands.
 */
package com.cydanix.msg.msg_api.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MsgViewMeowInputViewBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
