/*
 * Binds the dialog_ad_image layout, exposing its root ConstraintLayout, three images and one text
 * view under field names that differ from their ids, such as closeImage for iv_close. inflate
 * creates the tree and passes it to bind. bind finds each child in order and throws, naming the
 * first id that is absent.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.msg_api.R;

public final class DialogAdImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView startImage;

  /**
   * Refers to the same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView startText;

  public DialogAdImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityImage, @NonNull ImageView closeImage, @NonNull ImageView startImage,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView startText) {
    this.rootView = rootView;
    this.activityImage = activityImage;
    this.closeImage = closeImage;
    this.startImage = startImage;
    this.contentLayout = contentLayout;
    this.startText = startText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdImageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so a break leaves the unresolved id for the error text; with
    // iv_start missing, the lookup for tv_start never runs.
    missingId: {
      id = R.id.iv_activity;
      ImageView activityImage = ViewBindings.findChildViewById(rootView, id);
      if (activityImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView startImage = ViewBindings.findChildViewById(rootView, id);
      if (startImage == null) {
        break missingId;
      }

      // The root is cast between the iv_start and tv_start lookups, so a wrong root type surfaces
      // as ClassCastException before tv_start is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_start;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      return new DialogAdImageBinding((ConstraintLayout) rootView, activityImage, closeImage,
          startImage, contentLayout, startText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogAdImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the view is added below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ad_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
