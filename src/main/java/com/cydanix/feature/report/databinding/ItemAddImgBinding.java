/*
 * Binds the item_add_img layout. inflate builds the view tree without attaching it, adds it to the
 * parent if asked, then passes it to bind. bind checks that the required photo child exists and
 * wraps the views in a holder whose fields never change. The layout root is a CardView stored in
 * both rootView and root, so the two fields are the same object.
 */
package com.cydanix.feature.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.feature.report.R;


public final class ItemAddImgBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView root;

  @NonNull
  public final ImageView imgPhoto;

  public ItemAddImgBinding(@NonNull CardView rootView, @NonNull CardView root,
      @NonNull ImageView imgPhoto) {
    this.rootView = rootView;
    this.root = root;
    this.imgPhoto = imgPhoto;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it, while the caller still decides whether the view is added.
    View root = inflater.inflate(R.layout.item_add_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddImgBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the layout root is not a CardView.
    CardView root = (CardView) rootView;

    ImageView imgPhoto = ViewBindings.findChildViewById(rootView, R.id.img_photo);
    if (imgPhoto == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.img_photo)));
    }

    return new ItemAddImgBinding((CardView) rootView, root, imgPhoto);
  }
}
