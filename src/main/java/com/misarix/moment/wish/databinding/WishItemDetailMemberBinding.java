/*
 * Binds the wish_item_detail_member layout. inflate creates the view tree and passes the root to
 * bind. bind resolves five required children by ID and hands them to the constructor, which stores
 * them with the root in public final fields. A missing child ends binding with a
 * NullPointerException naming the missing resource.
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

import com.misarix.moment.wish.R;

public final class WishItemDetailMemberBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  public WishItemDetailMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivLike, @NonNull TextView tvMine,
      @NonNull TextView tvNickname, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLike = ivLike;
    this.tvMine = tvMine;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishItemDetailMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so parent supplies only layout params. It is added
    // to parent afterwards when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.wish_item_detail_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishItemDetailMemberBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id keeps the ID tried last, so after a break it names the first missing child in lookup
    // order: avatar, like, mine, nickname, time.
    missingId: {
      id = R.id.wish_iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.wish_iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      // The view under wish_iv_mine must be a TextView or a subclass. Otherwise this assignment
      // throws ClassCastException instead of reaching the missing-view error.
      id = R.id.wish_iv_mine;
      TextView tvMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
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

      // Unlike the other bindings shown, there is no separate rootContainer field. The root is
      // cast only here, once all five children are found.
      return new WishItemDetailMemberBinding((ConstraintLayout) rootView, ivAvatar, ivLike, tvMine,
          tvNickname, tvTime);
    }
    // Reached only through a break. getResourceName gives the readable "package:id/name" form of
    // the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
