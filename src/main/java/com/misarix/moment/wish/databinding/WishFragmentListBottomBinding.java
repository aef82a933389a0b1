/*
 * Binds the wish_fragment_list_bottom layout. inflate creates the view tree and passes the root to
 * bind. bind looks up four required children by ID and keeps them, with the root, in public final
 * fields. A missing child ends binding with a NullPointerException naming its resource.
 */
package com.misarix.moment.wish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.misarix.moment.wish.R;

public final class WishFragmentListBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final TextView tvTitle;

  /**
   * This is the same ConstraintLayout instance as rootView, taken from the cast in bind rather
   * than from an ID lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  public WishFragmentListBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivClose, @NonNull ImageView ivDot,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivClose = ivClose;
    this.ivDot = ivDot;
    this.tvTitle = tvTitle;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishFragmentListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent without being attached. It is added by hand only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.wish_fragment_list_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishFragmentListBottomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Children are checked in order: container, close, dot, title. Only the first missing one is
    // reported. If both dialog_iv_dot and dialog_tv_title are absent, the message names
    // dialog_iv_dot, because the break happens before the title lookup.
    missingId: {
      id = R.id.dialog_fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.dialog_iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.dialog_iv_dot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.dialog_tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed. A root of any other type throws
      // ClassCastException here instead of a missing-view error.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new WishFragmentListBottomBinding((ConstraintLayout) rootView, flContainer, ivClose,
          ivDot, tvTitle, rootContainer);
    }
    // id still holds the ID that failed, and getResourceName converts it to a readable
    // "package:id/name" string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
