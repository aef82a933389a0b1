/*
 * Exposes a SquareFrameLayout as the ViewBinding root; getRoot returns the public rootView field
 * unchanged, so it must be assigned before calling.
 */
package com.torrato.core.uikit.selector.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torrato.photo.album.widget.SquareFrameLayout;

public final class YdPhotoAlbumGridItemBinding implements ViewBinding {
  @NonNull
  public SquareFrameLayout rootView;

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

}
