/*
 * Connects the titled dialog layout to typed fields for a close image, title and content texts,
 * and an anchor Space. inflate builds the tree, attaches it only when asked, and passes the root
 * to bind. bind finds four children by ID and throws a NullPointerException naming the first
 * missing one. The root is cast to ConstraintLayout.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.R;

public final class UikitFragmentMeowTitleDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the ID dialog_iv_close. Field names here do not match the ID names, so look up the
   * ID used in bind rather than this name.
   */
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Space anchorSpace;

  public UikitFragmentMeowTitleDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImage, @NonNull TextView contentText, @NonNull TextView titleText,
      @NonNull Space anchorSpace) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.contentText = contentText;
    this.titleText = titleText;
    this.anchorSpace = anchorSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitFragmentMeowTitleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.uikit_fragment_meow_title_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitFragmentMeowTitleDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.dialog_iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.dialog_tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.dialog_tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.dialog_v_anchor;
      // Typed as Space; a different view class at this ID fails with ClassCastException rather
      // than with the missing-view message.
      Space anchorSpace = ViewBindings.findChildViewById(rootView, id);
      if (anchorSpace == null) {
        break missingId;
      }

      return new UikitFragmentMeowTitleDialogBinding((ConstraintLayout) rootView, closeImage,
          contentText, titleText, anchorSpace);
    }
    // id holds the ID that failed, since each step assigns it before the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
