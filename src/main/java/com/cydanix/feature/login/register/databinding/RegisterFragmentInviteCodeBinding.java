/*
 * Exposes a RelativeLayout kept in a public, non-final field as the binding root, and getRoot
 * returns whatever that field currently holds.
 */
package com.cydanix.feature.login.register.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RegisterFragmentInviteCodeBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
