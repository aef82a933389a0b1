/*
 * Holds the views of the photo-uploading item: a rounded photo, an indeterminate progress bar and
 * a status text, all inside a ConstraintLayout root. inflate creates the tree and passes its root
 * to bind. bind looks up the three children in turn and builds the binding once all are found. If
 * any is absent, it throws naming the first missing id.
 */
package com.torrato.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altaza.core.uikit.view.UikitIndeterminateProgressBar;
import com.torrato.core.uikit.view.RoundCornerImageView;
import com.torrato.profile.R;

public final class MeowItemProfilePhotoUploadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as RoundCornerImageView, so the bind lookup assigns to that class. A view of another
   * class under this id throws ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView photo;

  /**
   * This type comes from the com.altaza package while the other custom views here come from
   * com.torrato.
   */
  @NonNull
  public final UikitIndeterminateProgressBar progressBar;

  @NonNull
  public final TextView uploadingText;

  /**
   * Stores references as given; bind is the path that confirms each exists before calling this.
   */
  public MeowItemProfilePhotoUploadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView photo, @NonNull UikitIndeterminateProgressBar progressBar,
      @NonNull TextView uploadingText) {
    this.rootView = rootView;
    this.photo = photo;
    this.progressBar = progressBar;
    this.uploadingText = uploadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowItemProfilePhotoUploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching happens only in the branch below and only when the caller asks
    // for it.
    View root = inflater.inflate(R.layout.meow_item_profile_photo_uploading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowItemProfilePhotoUploadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in the order iv_photo, progress_bar, tv_uploading. If progress_bar and
      // tv_uploading are both absent, id still holds progress_bar when the block is left.
      id = R.id.iv_photo;
      RoundCornerImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The result is assigned to the custom progress bar type, so a different view class under
      // this id fails with ClassCastException, not a null break.
      UikitIndeterminateProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_uploading;
      TextView uploadingText = ViewBindings.findChildViewById(rootView, id);
      if (uploadingText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root must be a ConstraintLayout or the
      // cast throws.
      return new MeowItemProfilePhotoUploadingBinding((ConstraintLayout) rootView, photo,
          progressBar, uploadingText);
    }
    // Maps the id left by the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
