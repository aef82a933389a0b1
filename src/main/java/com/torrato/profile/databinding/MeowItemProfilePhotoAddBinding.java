/*
 * Binds the add-photo item layout, which is just one ImageView at the root, so rootView and image
 * hold the same reference. inflate creates it and bind only guards against null and casts, with no
 * search for children.
 */
package com.torrato.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrato.profile.R;

public final class MeowItemProfilePhotoAddBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView image;

  public MeowItemProfilePhotoAddBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowItemProfilePhotoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meow_item_profile_photo_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowItemProfilePhotoAddBinding bind(@NonNull View rootView) {
    // Since there is no child search that could fail, this check is the only way bind reports a
    // null root. It throws a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root gives the image field. A layout rooted at anything other than an ImageView
    // throws ClassCastException here.
    ImageView image = (ImageView) rootView;

    return new MeowItemProfilePhotoAddBinding((ImageView) rootView, image);
  }
}
