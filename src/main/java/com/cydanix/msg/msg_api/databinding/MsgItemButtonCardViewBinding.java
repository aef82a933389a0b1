/*
 * Exposes a LinearLayout as a ViewBinding root; getRoot returns the public rootView field as
 * currently assigned.
 */
package com.cydanix.msg.msg_api.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MsgItemButtonCardViewBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
