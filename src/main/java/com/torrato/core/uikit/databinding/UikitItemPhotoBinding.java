/*
 * Exposes a settable PhotoView as the binding root. getRoot returns whatever rootView holds, which
 * is null until assigned, since this class has no inflate or bind.
 */
package com.torrato.core.uikit.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bm.library.PhotoView;

public final class UikitItemPhotoBinding implements ViewBinding {
  @NonNull
  public PhotoView rootView;

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }
}
