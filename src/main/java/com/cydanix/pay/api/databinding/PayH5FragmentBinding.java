/*
 * Exposes a root ConstraintLayout held in a mutable public field, and getRoot returns whatever a
 * caller has assigned to it.
 */
package com.cydanix.pay.api.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PayH5FragmentBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootLayout;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
