/*
 * Gives typed access to the views of an image message row: bind looks up each required child of a
 * root view by ID and passes them to the constructor, which stores them in final fields, and
 * getRoot returns that root. If any child is absent, no binding is made and bind throws.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.UiKitAvatarView;
import com.cydanix.msg.msg_api.R;

public final class MsgItemHolderImageLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView avatar;

  @NonNull
  public final ImageView sendFailIcon;

  @NonNull
  public final ImageView msgImage;

  @NonNull
  public final TextView msgTime;

  public MsgItemHolderImageLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView avatar, @NonNull ImageView sendFailIcon,
      @NonNull ImageView msgImage, @NonNull TextView msgTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.sendFailIcon = sendFailIcon;
    this.msgImage = msgImage;
    this.msgTime = msgTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Children are searched in a fixed order and id is updated before each search, so a break leaves
   * it naming the first absent view; e.g. with the avatar present but iv_send_fail absent, the
   * error names iv_send_fail and the later IDs go unchecked.
   */
  @NonNull
  public static MsgItemHolderImageLeftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.customAvatarWithRole;
      UiKitAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_send_fail;
      ImageView sendFailIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendFailIcon == null) {
        break missingId;
      }

      id = R.id.msg_item_image;
      ImageView msgImage = ViewBindings.findChildViewById(rootView, id);
      if (msgImage == null) {
        break missingId;
      }

      id = R.id.msg_item_time;
      TextView msgTime = ViewBindings.findChildViewById(rootView, id);
      if (msgTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; another root type throws
      // ClassCastException here instead of the missing-view error.
      return new MsgItemHolderImageLeftBinding((ConstraintLayout) rootView, avatar, sendFailIcon,
          msgImage, msgTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
