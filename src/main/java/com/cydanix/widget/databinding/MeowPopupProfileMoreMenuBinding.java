/*
 * Exposes a FrameLayout as a view-binding root through getRoot, which returns the public mutable
 * rootView field as last assigned.
 */
package com.cydanix.widget.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MeowPopupProfileMoreMenuBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
