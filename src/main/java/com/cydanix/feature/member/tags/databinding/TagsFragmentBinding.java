/*
 * Wraps a FrameLayout as a ViewBinding, and getRoot returns whatever the public, non-final
 * rootView field currently holds.
 */
package com.cydanix.feature.member.tags.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TagsFragmentBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
