/*
 * Binds the photo-preview item, whose layout is a single RoundCornerImageView at the root. Both
 * rootView and image therefore point to that one view. inflate builds it and bind checks it for
 * null and casts it; no children are searched.
 */
package com.torrato.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrato.core.uikit.view.RoundCornerImageView;
import com.torrato.profile.R;

public final class MeowItemProfilePhotoPreviewBinding implements ViewBinding {
  /**
   * Typed as RoundCornerImageView rather than View, so getRoot returns the custom class directly
   * and callers need no cast.
   */
  @NonNull
  public final RoundCornerImageView rootView;

  @NonNull
  public final RoundCornerImageView image;

  public MeowItemProfilePhotoPreviewBinding(@NonNull RoundCornerImageView rootView,
      @NonNull RoundCornerImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public RoundCornerImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowItemProfilePhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meow_item_profile_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowItemProfilePhotoPreviewBinding bind(@NonNull View rootView) {
    // The explicit check produces a NullPointerException naming rootView, because no lookup exists
    // here to fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only a root of class RoundCornerImageView or a subclass passes this cast; anything else
    // throws ClassCastException.
    RoundCornerImageView image = (RoundCornerImageView) rootView;

    return new MeowItemProfilePhotoPreviewBinding((RoundCornerImageView) rootView, image);
  }
}
