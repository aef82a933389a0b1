/*
 * Binds the popup layout, whose root is itself the only view, an ImageView. That is why rootView
 * and image are the same object. inflate creates the view and passes it straight to bind, which
 * does no child lookup and only checks and casts the root.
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

public final class MeowFragmentProfilePopupBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView image;

  public MeowFragmentProfilePopupBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowFragmentProfilePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meow_fragment_profile_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowFragmentProfilePopupBinding bind(@NonNull View rootView) {
    // With no lookups that could fail first, this explicit check is what turns a null root into a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the image itself, so a layout whose root is not an ImageView fails here with
    // ClassCastException.
    ImageView image = (ImageView) rootView;

    return new MeowFragmentProfilePopupBinding((ImageView) rootView, image);
  }
}
