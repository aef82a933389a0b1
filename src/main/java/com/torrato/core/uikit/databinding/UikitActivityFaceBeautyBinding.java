/*
 * Holds typed view references for the face-beauty camera layout uikit_activity_face_beauty. The
 * one-argument inflate delegates with no parent, and the three-argument form can optionally
 * attach. Both forms end in bind, which resolves eight required children in a fixed order under a
 * ConstraintLayout root. The holder stores them in final fields, and a missing child ends binding
 * with a NullPointerException that names its ID.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.R;

public final class UikitActivityFaceBeautyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView cameraPhotoView;

  @NonNull
  public final AppCompatImageButton cancelButton;

  @NonNull
  public final AppCompatImageButton confirmButton;

  @NonNull
  public final Group confirmGroup;

  @NonNull
  public final Barrier controlBarrier;

  @NonNull
  public final TextureView previewTexture;

  @NonNull
  public final Button takePhotoButton;

  /**
   * bind passes the eight children in the same order as the fields are declared.
   */
  public UikitActivityFaceBeautyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageView cameraPhotoView,
      @NonNull AppCompatImageButton cancelButton, @NonNull AppCompatImageButton confirmButton,
      @NonNull Group confirmGroup, @NonNull Barrier controlBarrier,
      @NonNull TextureView previewTexture, @NonNull Button takePhotoButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cameraPhotoView = cameraPhotoView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.confirmGroup = confirmGroup;
    this.controlBarrier = controlBarrier;
    this.previewTexture = previewTexture;
    this.takePhotoButton = takePhotoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitActivityFaceBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes have no container to build LayoutParams
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitActivityFaceBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflation never attaches; the explicit addView below is the only way
    // the view gets attached.
    View root = inflater.inflate(R.layout.uikit_activity_face_beauty, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitActivityFaceBeautyBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // The lookup order is back_btn, camera_photo_iv, cancel_btn, confirm_btn, confirm_group,
      // control_barrier, preview_textureview, take_photo_btn, and the first miss decides the
      // error. For example, with both cancel_btn and take_photo_btn absent, the error names
      // cancel_btn.
      id = R.id.back_btn;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.camera_photo_iv;
      ImageView cameraPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPhotoView == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      AppCompatImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      AppCompatImageButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Group and Barrier are ConstraintLayout helper views, so they are found by ID like any
      // other child and are just as required.
      id = R.id.confirm_group;
      Group confirmGroup = ViewBindings.findChildViewById(rootView, id);
      if (confirmGroup == null) {
        break missingId;
      }

      id = R.id.control_barrier;
      Barrier controlBarrier = ViewBindings.findChildViewById(rootView, id);
      if (controlBarrier == null) {
        break missingId;
      }

      id = R.id.preview_textureview;
      TextureView previewTexture = ViewBindings.findChildViewById(rootView, id);
      if (previewTexture == null) {
        break missingId;
      }

      id = R.id.take_photo_btn;
      Button takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, and a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new UikitActivityFaceBeautyBinding((ConstraintLayout) rootView, backButton,
          cameraPhotoView, cancelButton, confirmButton, confirmGroup, controlBarrier, previewTexture,
          takePhotoButton);
    }
    // getResourceName maps the stored integer ID back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
