/*
 * Exposes a RelativeLayout as a view-binding root. getRoot returns the public, reassignable
 * rootView field, which is null until something assigns it.
 */
package com.cydanix.widget.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MeowItemProfilePopupMenuBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
