/*
 * Binds a layout that is a single ImageView, so rootView and ivBack reference the same view. bind
 * does no child lookup: it throws NullPointerException for a null root and ClassCastException for
 * a root that is not an ImageView.
 */
package com.cydanix.widget.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewIvBackBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView ivBack;

  public ViewIvBackBinding(@NonNull ImageView rootView, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIvBackBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView ivBack = (ImageView) rootView;

    return new ViewIvBackBinding((ImageView) rootView, ivBack);
  }
}
