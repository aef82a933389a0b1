/*
 * Wraps the inflated take-photo layout: a camera preview, a card, back and camera-switch icons, an
 * album area and a CircleProgressBar shutter. inflate builds the tree from the layout resource,
 * adds it to the parent if asked, and passes it to bind. bind finds six required children by ID in
 * a fixed order, throwing a NullPointerException that names the first one missing. The content
 * layout is not looked up but taken from the root itself. getRoot and contentLayout therefore
 * return the same object.
 */
package com.misarix.common.upload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.misarix.common.upload.view.CircleProgressBar;
import com.misarix.common.upload.R;

public final class MeowFragmentTakePhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView shotSwitchCamera;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAlbum;

  @NonNull
  public final CircleProgressBar takePic;

  public MeowFragmentTakePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewView cameraPreview, @NonNull CardView cardView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView shotSwitchCamera,
      @NonNull ImageView ivAlbum, @NonNull ImageView ivBack, @NonNull LinearLayout llAlbum,
      @NonNull CircleProgressBar takePic) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.shotSwitchCamera = shotSwitchCamera;
    this.ivAlbum = ivAlbum;
    this.ivBack = ivBack;
    this.llAlbum = llAlbum;
    this.takePic = takePic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowFragmentTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back for binding. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.meow_fragment_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowFragmentTakePhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it still holds the ID of the view that
    // was not found. For example, if image_shot_switch_camera is absent, camera_preView and
    // cardView were found and the message names image_shot_switch_camera.
    missingId: {
      id = R.id.camera_preView;
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The root itself serves as the content layout, cast rather than searched for, so it needs
      // no missing check. Both this and rootView require the root to be a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.image_shot_switch_camera;
      ImageView shotSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (shotSwitchCamera == null) {
        break missingId;
      }

      id = R.id.ivAlbum;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llAlbum;
      LinearLayout llAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llAlbum == null) {
        break missingId;
      }

      id = R.id.take_pic;
      // The view with this ID is used as a CircleProgressBar, so the layout must declare that
      // custom view type for it.
      CircleProgressBar takePic = ViewBindings.findChildViewById(rootView, id);
      if (takePic == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new MeowFragmentTakePhotoBinding((ConstraintLayout) rootView, cameraPreview, cardView,
          contentLayout, shotSwitchCamera, ivAlbum, ivBack, llAlbum, takePic);
    }
    // getResourceName turns the numeric ID left by the failed lookup into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
