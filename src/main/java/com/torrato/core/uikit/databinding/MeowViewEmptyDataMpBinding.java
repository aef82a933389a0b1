/*
 * Holds typed view references for the meow_view_empty_data_mp layout, which has a RelativeLayout
 * root. inflate builds the tree, and bind requires the iv_photo_empty and tv_photo_empty children.
 * The clEmpty field is the root itself cast once more, so it and rootView refer to one view.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.R;

public final class MeowViewEmptyDataMpBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout clEmpty;

  @NonNull
  public final ImageView ivPhotoEmpty;

  @NonNull
  public final TextView tvPhotoEmpty;

  /**
   * Arguments arrive as root, image, clEmpty, text, which is not the order in which the fields are
   * declared.
   */
  public MeowViewEmptyDataMpBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPhotoEmpty, @NonNull RelativeLayout clEmpty,
      @NonNull TextView tvPhotoEmpty) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.ivPhotoEmpty = ivPhotoEmpty;
    this.tvPhotoEmpty = tvPhotoEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowViewEmptyDataMpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meow_view_empty_data_mp, parent, false);
    // Passing true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowViewEmptyDataMpBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_photo_empty;
      ImageView ivPhotoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoEmpty == null) {
        break missingId;
      }

      // This cast runs before the text lookup, so a root of another type throws ClassCastException
      // first, even if tv_photo_empty is also missing.
      RelativeLayout clEmpty = (RelativeLayout) rootView;

      id = R.id.tv_photo_empty;
      TextView tvPhotoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoEmpty == null) {
        break missingId;
      }

      return new MeowViewEmptyDataMpBinding((RelativeLayout) rootView, ivPhotoEmpty, clEmpty,
          tvPhotoEmpty);
    }
    // The name reported is that of the first missing ID in lookup order, with the image checked
    // before the text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
