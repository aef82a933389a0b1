/*
 * Binds the preview item layout, whose root is a single PhotoView, so rootView and image refer to
 * the same object. inflate creates that view and bind only checks it for null and casts it, with
 * no child lookup.
 */
package com.torrato.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.photoview.PhotoView;
import com.torrato.profile.R;

public final class MeowItemPreviewBinding implements ViewBinding {
  @NonNull
  public final PhotoView rootView;

  @NonNull
  public final PhotoView image;

  public MeowItemPreviewBinding(@NonNull PhotoView rootView, @NonNull PhotoView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meow_item_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowItemPreviewBinding bind(@NonNull View rootView) {
    // No lookup exists that could fail, so this check alone reports a null root, as a
    // NullPointerException carrying the text rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than PhotoView fails here with ClassCastException.
    PhotoView image = (PhotoView) rootView;

    return new MeowItemPreviewBinding((PhotoView) rootView, image);
  }
}
