/*
 * Provides a ViewBinding over a FrameLayout root. Callers assign rootView directly, and getRoot
 * simply returns it.
 */
package com.torrato.core.uikit.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UikitActivityBaseContainerBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
