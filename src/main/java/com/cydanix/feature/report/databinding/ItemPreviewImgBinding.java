/*
 * Binds the item_preview_img layout, whose RelativeLayout root holds a card, a delete icon, a
 * photo, an inner RelativeLayout and a play icon. inflate builds the tree and hands it to bind.
 * bind looks up each child in a fixed order and builds the holder only when all five are found. A
 * missing child ends the lookup early and raises a NullPointerException that names that child's
 * resource.
 */
package com.cydanix.feature.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.feature.report.R;


public final class ItemPreviewImgBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final RelativeLayout layoutPhotos;

  @NonNull
  public final ImageView play;

  public ItemPreviewImgBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imgDelete, @NonNull ImageView imgPhoto,
      @NonNull RelativeLayout layoutPhotos, @NonNull ImageView play) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgDelete = imgDelete;
    this.imgPhoto = imgPhoto;
    this.layoutPhotos = layoutPhotos;
    this.play = play;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preview_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a break leaves id pointing at the view that
      // failed. For example, if the card is found but img_delete is not, id still equals
      // R.id.img_delete when the message is built.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_photo;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.layout_photos;
      RelativeLayout layoutPhotos = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhotos == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeed. The root cast here throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new ItemPreviewImgBinding((RelativeLayout) rootView, cardView, imgDelete, imgPhoto,
          layoutPhotos, play);
    }
    // getResourceName turns the numeric id back into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
