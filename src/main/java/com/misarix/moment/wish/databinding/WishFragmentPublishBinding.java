/*
 * Binds the wish_fragment_publish layout. inflate creates the tree and passes its root to bind.
 * bind resolves twelve required children by ID and places them, with the root, into public final
 * fields through the constructor. If a lookup fails, the ID being tried at that moment becomes the
 * text of a NullPointerException. The root must be a ConstraintLayout; it is cast twice and stored
 * as both rootView and rootContainer.
 */
package com.misarix.moment.wish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.misarix.moment.wish.R;

public final class WishFragmentPublishBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  /**
   * This refers to the same object as rootView. It is obtained by casting the root, not by an ID
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * A nested ConstraintLayout found by ID. Unlike rootContainer, it is a separate view inside the
   * root.
   */
  @NonNull
  public final ConstraintLayout flInput;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivNotice;

  /**
   * Bound as a ShapeableImageView, so the view under wish_iv_preview must be of that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivPreview;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final ImageView ivRecords;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvRecords;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so any view class under wish_v_records satisfies the lookup.
   */
  @NonNull
  public final View vRecords;

  public WishFragmentPublishBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent,
      @NonNull ConstraintLayout rootContainer, @NonNull ConstraintLayout flInput,
      @NonNull ImageView ivCamera, @NonNull ImageView ivDel, @NonNull ImageView ivNotice,
      @NonNull ShapeableImageView ivPreview, @NonNull ImageView ivPublish,
      @NonNull ImageView ivRecords, @NonNull TextView tvLimit, @NonNull TextView tvRecords,
      @NonNull TextView tvTitle, @NonNull View vRecords) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.rootContainer = rootContainer;
    this.flInput = flInput;
    this.ivCamera = ivCamera;
    this.ivDel = ivDel;
    this.ivNotice = ivNotice;
    this.ivPreview = ivPreview;
    this.ivPublish = ivPublish;
    this.ivRecords = ivRecords;
    this.tvLimit = tvLimit;
    this.tvRecords = tvRecords;
    this.tvTitle = tvTitle;
    this.vRecords = vRecords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishFragmentPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params. The manual addView below runs
    // only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.wish_fragment_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishFragmentPublishBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is set before each lookup and left unchanged on break. The message therefore names the
    // first missing child in lookup order; if wish_iv_del is absent, it names wish_iv_del even
    // when later children are also missing.
    missingId: {
      id = R.id.wish_et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      // This cast runs after only etContent has been found. If the root is not a ConstraintLayout,
      // ClassCastException is thrown here, even if later children are also missing.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.wish_fl_input;
      ConstraintLayout flInput = ViewBindings.findChildViewById(rootView, id);
      if (flInput == null) {
        break missingId;
      }

      id = R.id.wish_iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.wish_iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.wish_iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.wish_iv_preview;
      ShapeableImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.wish_iv_publish;
      ImageView ivPublish = ViewBindings.findChildViewById(rootView, id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.wish_iv_records;
      ImageView ivRecords = ViewBindings.findChildViewById(rootView, id);
      if (ivRecords == null) {
        break missingId;
      }

      id = R.id.wish_tv_limit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.wish_tv_records;
      TextView tvRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvRecords == null) {
        break missingId;
      }

      id = R.id.wish_tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wish_v_records;
      View vRecords = ViewBindings.findChildViewById(rootView, id);
      if (vRecords == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not lookup order. rootContainer comes
      // third, right after etContent.
      return new WishFragmentPublishBinding((ConstraintLayout) rootView, etContent, rootContainer,
          flInput, ivCamera, ivDel, ivNotice, ivPreview, ivPublish, ivRecords, tvLimit, tvRecords,
          tvTitle, vRecords);
    }
    // Reached only through a break. getResourceName maps the failed numeric ID to its
    // "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
