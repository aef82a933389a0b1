/*
 * Exposes a FrameLayout kept in a public, non-final field as this view binding's root, and getRoot
 * returns whatever that field holds.
 */
package com.cydanix.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityMainRouteBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
