/*
 * Wraps a RelativeLayout in a ViewBinding, with getRoot returning whatever view the public,
 * reassignable rootView field references.
 */
package com.cydanix.member.common.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemCommonPopupMenuBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
