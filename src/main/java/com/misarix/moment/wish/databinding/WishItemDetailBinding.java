/*
 * Binds the wish_item_detail layout. inflate builds the view tree and calls bind on its root. bind
 * finds nine required children by ID and keeps them, with the root ConstraintLayout, in public
 * final fields. If any child is missing, binding ends with a NullPointerException naming the
 * missing resource. The root is cast only when the binding is constructed, so a root of another
 * type fails after all lookups succeed.
 */
package com.misarix.moment.wish.databinding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.misarix.moment.wish.R;
import com.torrato.core.uikit.view.UiKitLoadingView;

public final class WishItemDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final ImageView ivLike;

  /**
   * Typed as UiKitLoadingView, so the view under wish_loading_view must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  /**
   * A plain View, so any view class under wish_v_like is accepted.
   */
  @NonNull
  public final View vLike;

  public WishItemDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ShapeableImageView ivImage, @NonNull ImageView ivLike,
      @NonNull UiKitLoadingView loadingView, @NonNull TextView tvContent, @NonNull TextView tvLike,
      @NonNull TextView tvNickname, @NonNull TextView tvTime, @NonNull View vLike) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.ivLike = ivLike;
    this.loadingView = loadingView;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.vLike = vLike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, using parent only for layout params. When attachToParent is
    // true, it is then added to parent, which must therefore be non-null.
    View root = inflater.inflate(R.layout.wish_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishItemDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id records each ID just before it is looked up, so after a break it identifies the failed
    // child. For example, if wish_tv_like is missing, the message names wish_tv_like, and
    // tvNickname, tvTime and vLike are never looked up.
    missingId: {
      id = R.id.wish_iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.wish_iv_image;
      // findChildViewById returns a generic type, so if the view's actual class is not
      // ShapeableImageView, this assignment throws ClassCastException rather than taking the
      // missing-view path.
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.wish_iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.wish_loading_view;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.wish_tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.wish_tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.wish_tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.wish_tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.wish_v_like;
      View vLike = ViewBindings.findChildViewById(rootView, id);
      if (vLike == null) {
        break missingId;
      }

      // The root cast happens only here, after all nine children were found. A root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new WishItemDetailBinding((ConstraintLayout) rootView, ivAvatar, ivImage, ivLike,
          loadingView, tvContent, tvLike, tvNickname, tvTime, vLike);
    }
    // getResourceName turns the failed numeric ID into a "package:id/name" string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
