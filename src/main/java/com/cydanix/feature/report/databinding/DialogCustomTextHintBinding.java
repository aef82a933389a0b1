/*
 * Wraps a ConstraintLayout in a ViewBinding; getRoot hands back whatever view the public rootView
 * field currently references.
 */
package com.cydanix.feature.report.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogCustomTextHintBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
