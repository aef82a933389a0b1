/*
 * Binds the mine_avatar_fragment_upload_avatar layout: bind finds three buttons, a title TextView
 * and three plain views, d1, d2 and d3, under a FrameLayout root, then hands them to the
 * constructor. inflate only creates the tree and defers to bind. Lookups run in the order of the
 * fields, and the first missing one ends binding with a NullPointerException that names its
 * resource.
 */
package com.cydanix.feature.member.avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.feature.member.avatar.R;

public final class MineAvatarFragmentUploadAvatarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button choosePhotoBtn;

  /**
   * d1, d2 and d3 are fetched as plain View with no cast, so their lookups can fail only when the
   * view is absent, never because of its type.
   */
  @NonNull
  public final View d1;

  @NonNull
  public final View d2;

  @NonNull
  public final View d3;

  @NonNull
  public final Button takePhotoBtn;

  @NonNull
  public final TextView titleTv;

  public MineAvatarFragmentUploadAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull Button cancelBtn, @NonNull Button choosePhotoBtn, @NonNull View d1, @NonNull View d2,
      @NonNull View d3, @NonNull Button takePhotoBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.choosePhotoBtn = choosePhotoBtn;
    this.d1 = d1;
    this.d2 = d2;
    this.d3 = d3;
    this.takePhotoBtn = takePhotoBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent false the returned root stays detached, and a non-null parent only shapes
   * its layout params. With true, parent must be non-null.
   */
  @NonNull
  public static MineAvatarFragmentUploadAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_avatar_fragment_upload_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineAvatarFragmentUploadAvatarBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so when a break leaves the block it still holds the id that
    // found nothing.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = (Button) rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.choose_photo_btn;
      Button choosePhotoBtn = (Button) rootView.findViewById(id);
      if (choosePhotoBtn == null) {
        break missingId;
      }

      id = R.id.d1;
      View d1 = rootView.findViewById(id);
      if (d1 == null) {
        break missingId;
      }

      id = R.id.d2;
      View d2 = rootView.findViewById(id);
      if (d2 == null) {
        break missingId;
      }

      id = R.id.d3;
      View d3 = rootView.findViewById(id);
      if (d3 == null) {
        break missingId;
      }

      id = R.id.take_photo_btn;
      Button takePhotoBtn = (Button) rootView.findViewById(id);
      if (takePhotoBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast only after all seven child lookups succeed; a non-FrameLayout root fails
      // here with ClassCastException.
      return new MineAvatarFragmentUploadAvatarBinding((FrameLayout) rootView, cancelBtn,
          choosePhotoBtn, d1, d2, d3, takePhotoBtn, titleTv);
    }
    // The resource name, not the raw int, goes into the exception message, so the failure names
    // the missing view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
