/*
 * Binds the photo preview layout to typed fields, in the same way as the other bindings here.
 * inflate builds R.layout.meow_fragment_photo_preview and delegates to bind, which resolves five
 * children by id and builds a holder of final fields rooted at a ConstraintLayout. One child is a
 * UiKitLoadingView from the core UI kit, so the layout must declare that exact class for its cast
 * to hold.
 */
package com.torrato.profile.databinding;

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

import com.torrato.core.uikit.view.UiKitLoadingView;
import com.torrato.profile.R;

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
  public final UiKitLoadingView loading;

  @NonNull
  public final Button publishSubmitBtn;

  public MeowFragmentPhotoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView imgPhoto, @NonNull ImageView ivBack,
      @NonNull UiKitLoadingView loading, @NonNull Button publishSubmitBtn) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgPhoto = imgPhoto;
    this.ivBack = ivBack;
    this.loading = loading;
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
    // The root is created unattached and added only when asked, so a single code path serves both
    // cases; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.meow_fragment_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowFragmentPhotoPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img_photo;
      ImageView imgPhoto = (ImageView) rootView.findViewById(id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loading;
      UiKitLoadingView loading = (UiKitLoadingView) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.publish_submit_btn;
      Button publishSubmitBtn = (Button) rootView.findViewById(id);
      if (publishSubmitBtn == null) {
        break missingId;
      }

      return new MeowFragmentPhotoPreviewBinding((ConstraintLayout) rootView, cardView, imgPhoto,
          ivBack, loading, publishSubmitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
