/*
 * Exposes a LinearLayout as the ViewBinding root; getRoot returns the public rootView field as
 * stored, so callers assign it beforehand.
 */
package com.torrato.core.uikit.selector.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PictureFragmentTitleBarBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
