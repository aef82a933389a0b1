/*
 * Exposes a RelativeLayout as the ViewBinding root; getRoot returns the public rootView field as
 * stored, so it must be assigned first.
 */
package com.torrato.core.uikit.selector.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PictureSelectorBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
