/*
 * Exposes a ConstraintLayout kept in a public, non-final field as this binding's root, and getRoot
 * returns whatever that field currently holds.
 */
package com.cydanix.feature.login.register.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RegisterViewBirthdayChooseBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
