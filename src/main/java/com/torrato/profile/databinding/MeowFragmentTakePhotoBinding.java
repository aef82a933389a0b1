/*
 * Binds the take-photo layout, which holds a CameraX PreviewView, a CardView, several ImageViews,
 * a LinearLayout and a CircleProgressBar, to typed fields. inflate builds
 * R.layout.meow_fragment_take_photo and passes it to bind. bind resolves seven children by id,
 * reuses the root itself as containerLayout, and hands all of them with the root to the
 * constructor. The fields are final, so the holder stays fixed for the life of the view tree.
 */
package com.torrato.profile.databinding;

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

import com.torrato.profile.R;
import com.torrato.profile.fragment.take.CircleProgressBar;

public final class MeowFragmentTakePhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final CardView cardView;

  /**
   * Refers to the same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView imageShotSwitchCamera;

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
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView imageShotSwitchCamera,
      @NonNull ImageView ivAlbum, @NonNull ImageView ivBack, @NonNull LinearLayout llAlbum,
      @NonNull CircleProgressBar takePic) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.cardView = cardView;
    this.containerLayout = containerLayout;
    this.imageShotSwitchCamera = imageShotSwitchCamera;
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
    View root = inflater.inflate(R.layout.meow_fragment_take_photo, parent, false);
    // attachToParent true requires a non-null parent because addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowFragmentTakePhotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.camera_preView;
      PreviewView cameraPreview = (PreviewView) rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // No lookup or break here: the root is the container, so id keeps R.id.cardView until the
      // next assignment, and this step can never be the one reported missing.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.image_shot_switch_camera;
      ImageView imageShotSwitchCamera = (ImageView) rootView.findViewById(id);
      if (imageShotSwitchCamera == null) {
        break missingId;
      }

      id = R.id.ivAlbum;
      ImageView ivAlbum = (ImageView) rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llAlbum;
      LinearLayout llAlbum = (LinearLayout) rootView.findViewById(id);
      if (llAlbum == null) {
        break missingId;
      }

      id = R.id.take_pic;
      CircleProgressBar takePic = (CircleProgressBar) rootView.findViewById(id);
      if (takePic == null) {
        break missingId;
      }

      return new MeowFragmentTakePhotoBinding((ConstraintLayout) rootView, cameraPreview, cardView,
          containerLayout, imageShotSwitchCamera, ivAlbum, ivBack, llAlbum, takePic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
