/*
 * Minimal binding whose only view, a FrameLayout, sits in a mutable public field that getRoot
 * returns as assigned; nothing here fills it.
 */
package com.torrato.profile.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MeowProfilePhotoItemImageBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootFrame;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }
}
