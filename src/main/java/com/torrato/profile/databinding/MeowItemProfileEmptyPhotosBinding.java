/*
 * Binds the empty-photos list item layout to typed fields. inflate builds
 * R.layout.meow_item_profile_empty_photos and passes the root to bind. bind finds the ImageView
 * and TextView by id and reuses the root LinearLayout as rlPhotoEmpty. The holder's fields are
 * final, and getRoot returns that same LinearLayout.
 */
package com.torrato.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrato.profile.R;

public final class MeowItemProfileEmptyPhotosBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhotoEmpty;

  /**
   * Same object as rootView; bind never looks it up by id, so it cannot be the cause of a
   * missing-view error.
   */
  @NonNull
  public final LinearLayout rlPhotoEmpty;

  @NonNull
  public final TextView tvPhotoEmpty;

  public MeowItemProfileEmptyPhotosBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPhotoEmpty, @NonNull LinearLayout rlPhotoEmpty,
      @NonNull TextView tvPhotoEmpty) {
    this.rootView = rootView;
    this.ivPhotoEmpty = ivPhotoEmpty;
    this.rlPhotoEmpty = rlPhotoEmpty;
    this.tvPhotoEmpty = tvPhotoEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowItemProfileEmptyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params; adding is left to the flag below,
    // which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.meow_item_profile_empty_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowItemProfileEmptyPhotosBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_photo_empty;
      ImageView ivPhotoEmpty = (ImageView) rootView.findViewById(id);
      if (ivPhotoEmpty == null) {
        break missingId;
      }

      // The root counts as this view, so only two ids are checked; a root that is not a
      // LinearLayout throws ClassCastException here, before tv_photo_empty is looked up.
      LinearLayout rlPhotoEmpty = (LinearLayout) rootView;

      id = R.id.tv_photo_empty;
      TextView tvPhotoEmpty = (TextView) rootView.findViewById(id);
      if (tvPhotoEmpty == null) {
        break missingId;
      }

      return new MeowItemProfileEmptyPhotosBinding((LinearLayout) rootView, ivPhotoEmpty,
          rlPhotoEmpty, tvPhotoEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
