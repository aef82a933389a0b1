/*
 * getRoot returns the current value of the public, non-final TextView field rootView, which this
 * class itself never assigns.
 */
package com.cydanix.feature.login.register.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RegisterItemHobbyBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

}
