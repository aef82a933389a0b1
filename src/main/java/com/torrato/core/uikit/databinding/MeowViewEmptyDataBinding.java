/*
 * Holds typed view references for the empty-data view layout. inflate builds meow_view_empty_data,
 * and bind finds the image and text children under a LinearLayout root. clEmpty is not looked up:
 * it is the root cast again, so rootView and clEmpty refer to the same view.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.R;

public final class MeowViewEmptyDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout clEmpty;

  @NonNull
  public final ImageView ivPhotoEmpty;

  @NonNull
  public final TextView tvPhotoEmpty;

  /**
   * The parameter order (root, image, clEmpty, text) differs from the field order, and bind passes
   * its arguments in this parameter order.
   */
  public MeowViewEmptyDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPhotoEmpty,
      @NonNull LinearLayout clEmpty, @NonNull TextView tvPhotoEmpty) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.ivPhotoEmpty = ivPhotoEmpty;
    this.tvPhotoEmpty = tvPhotoEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowViewEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meow_view_empty_data, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowViewEmptyDataBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_photo_empty;
      ImageView ivPhotoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoEmpty == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so it runs before tv_photo_empty is checked. A
      // root that is not a LinearLayout throws ClassCastException even when that text view is also
      // missing.
      LinearLayout clEmpty = (LinearLayout) rootView;

      id = R.id.tv_photo_empty;
      TextView tvPhotoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoEmpty == null) {
        break missingId;
      }

      return new MeowViewEmptyDataBinding((LinearLayout) rootView, ivPhotoEmpty, clEmpty,
          tvPhotoEmpty);
    }
    // id holds either iv_photo_empty or tv_photo_empty here, whichever was missed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
