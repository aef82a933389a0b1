/*
 * Binds the views of an image message row with the same four required children, lookup order and
 * failure path as MsgItemHolderImageLeftBinding. bind fills the final fields once through the
 * constructor, and getRoot returns the root passed to bind.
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

public final class MsgItemHolderImageRightBinding implements ViewBinding {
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

  public MsgItemHolderImageRightBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static MsgItemHolderImageRightBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break, it still holds the ID that was not
    // found; the code after the labeled block turns it into a package:type/entry resource name for
    // the exception text.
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

      // The root itself is not looked up, only cast, so a layout whose root is not a
      // ConstraintLayout throws ClassCastException here.
      return new MsgItemHolderImageRightBinding((ConstraintLayout) rootView, avatar, sendFailIcon,
          msgImage, msgTime);
    }
    // Reached only through a break out of the labeled block; a successful bind has already
    // returned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
