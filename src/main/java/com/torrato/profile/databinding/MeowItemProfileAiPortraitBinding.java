/*
 * Wraps a list-item layout made of a LinearLayout root with two required children: a portrait
 * image and a divider view. inflate creates the tree and passes its root to bind. bind finds both
 * children by id, the image first, and either builds the binding or throws naming the id that was
 * not found.
 */
package com.torrato.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.profile.R;

public final class MeowItemProfileAiPortraitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView portrait;

  /**
   * Kept only as a View, so this binding exposes just the View API for it, for example to change
   * its visibility.
   */
  @NonNull
  public final View divider;

  public MeowItemProfileAiPortraitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView portrait, @NonNull View divider) {
    this.rootView = rootView;
    this.portrait = portrait;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowItemProfileAiPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meow_item_profile_ai_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowItemProfileAiPortraitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The image is looked up first. If both children are absent, the exception names
      // iv_ai_portrait and the divider lookup never runs.
      id = R.id.iv_ai_portrait;
      ImageView portrait = ViewBindings.findChildViewById(rootView, id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.view_ai_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when both children exist. A root that is not a LinearLayout fails with
      // ClassCastException.
      return new MeowItemProfileAiPortraitBinding((LinearLayout) rootView, portrait, divider);
    }
    // Turns the failing id into its resource name so the exception states which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
