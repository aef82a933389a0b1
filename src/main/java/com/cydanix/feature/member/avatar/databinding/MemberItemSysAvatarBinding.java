/*
 * Binds one item of the member_item_sys_avatar layout: bind finds two ImageViews by id under a
 * ConstraintLayout root, and the constructor stores them.
 */
package com.cydanix.feature.member.avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydanix.feature.member.avatar.R;

public final class MemberItemSysAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  /**
   * Found under avatar_select_view; because it is cast to ImageView, the layout must place an
   * ImageView or a subclass there.
   */
  @NonNull
  public final ImageView avatarSelectView;

  public MemberItemSysAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarIv, @NonNull ImageView avatarSelectView) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.avatarSelectView = avatarSelectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static MemberItemSysAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.member_item_sys_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberItemSysAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = (ImageView) rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.avatar_select_view;
      ImageView avatarSelectView = (ImageView) rootView.findViewById(id);
      if (avatarSelectView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even when both child
      // lookups succeeded.
      return new MemberItemSysAvatarBinding((ConstraintLayout) rootView, avatarIv, avatarSelectView);
    }
    // id still holds whichever of the two lookups returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
