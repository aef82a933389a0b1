/*
 * Wraps a CardView in a ViewBinding; getRoot returns whatever view the public rootView field
 * currently holds.
 */
package com.cydanix.member.common.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class LayoutCommonPopupMenuBinding implements ViewBinding {
  @NonNull
  public CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

}
