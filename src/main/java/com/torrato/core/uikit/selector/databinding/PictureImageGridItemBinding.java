/*
 * Exposes a SquareRelativeLayout as the ViewBinding root; getRoot returns the public rootView
 * field unchanged, so it must be set before calling.
 */
package com.torrato.core.uikit.selector.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.widget.SquareRelativeLayout;

public final class PictureImageGridItemBinding implements ViewBinding {
  @NonNull
  public SquareRelativeLayout rootView;

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

}
