/*
 * Wraps the inflated photo preview layout and exposes its root and four required child views as
 * final fields. inflate builds the view tree from the layout resource, adds it to the parent if
 * asked, and then hands it to bind. bind can also be called on a tree that already exists. bind
 * looks each child up by ID in a fixed order and either builds the binding or throws, so an
 * instance is never built with a missing view.
 */
package com.misarix.common.upload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.misarix.common.upload.R;


public final class MeowFragmentPhotoPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Button publishSubmitBtn;

  public MeowFragmentPhotoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView imgPhoto, @NonNull ImageView ivBack,
      @NonNull Button publishSubmitBtn) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgPhoto = imgPhoto;
    this.ivBack = ivBack;
    this.publishSubmitBtn = publishSubmitBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowFragmentPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout's own root, ready to
    // bind. When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.meow_fragment_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowFragmentPhotoPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after any break it holds the ID of the first view that was
    // not found. For example, if img_photo is absent, cardView has already been found and the
    // message names img_photo.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img_photo;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.publish_submit_btn;
      Button publishSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (publishSubmitBtn == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new MeowFragmentPhotoPreviewBinding((ConstraintLayout) rootView, cardView, imgPhoto,
          ivBack, publishSubmitBtn);
    }
    // getResourceName turns the numeric ID left by the failed lookup into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
