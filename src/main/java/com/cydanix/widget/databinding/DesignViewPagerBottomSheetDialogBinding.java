/*
 * Holds a FrameLayout view-binding root. getRoot returns whatever the caller last stored in the
 * public, reassignable rootView field.
 */
package com.cydanix.widget.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DesignViewPagerBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
