/*
 * Exposes a ConstraintLayout as a ViewBinding root. getRoot returns the public, reassignable
 * rootView field, which nothing in this class sets.
 */
package com.cydanix.feature.login.register.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RegisterItemSexBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
