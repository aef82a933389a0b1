/*
 * Holds a FrameLayout root for view binding. getRoot returns the public rootView field, which
 * stays null until assigned.
 */
package com.cydanix.widget.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewEmptyViewBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
