/*
 * Minimal binding whose only view, a ConstraintLayout, sits in a mutable public field that getRoot
 * returns as assigned; nothing here fills it.
 */
package com.torrato.profile.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MeowProfileItemPhotosBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
