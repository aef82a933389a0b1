/*
 * Binding whose root is a mutable LinearLayout field, set by whoever creates it and returned
 * unchanged by getRoot.
 */
package com.cydanix.member.common.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentCommonPictureSelectorBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
