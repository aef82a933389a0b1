/*
 * Exposes a settable LinearLayout as the binding root. getRoot returns whatever rootView holds,
 * which is null until assigned, since this class has no inflate or bind.
 */
package com.torrato.core.uikit.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UikitItemPhotoMarkBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
