/*
 * Binds a layout that is a single ImageView, so rootView and ivMore reference the same view. bind
 * does no child lookup: it throws NullPointerException for a null root and ClassCastException for
 * a root that is not an ImageView.
 */
package com.cydanix.widget.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewIvMoreBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView ivMore;

  public ViewIvMoreBinding(@NonNull ImageView rootView, @NonNull ImageView ivMore) {
    this.rootView = rootView;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIvMoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView ivMore = (ImageView) rootView;

    return new ViewIvMoreBinding((ImageView) rootView, ivMore);
  }
}
