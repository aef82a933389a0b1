/*
 * Wraps the views of an invite card row with an avatar, an icon, a time label and card text. bind
 * resolves those four children under the given root by ID, in that order, and builds the binding
 * only when all are found; the constructor stores them in final fields and getRoot returns the
 * root.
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

public final class MsgItemHolderInviteIntimacyFriendLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView avatar;

  @NonNull
  public final ImageView inviteIntimacyIcon;

  @NonNull
  public final TextView msgTime;

  @NonNull
  public final TextView inviteCardText;

  public MsgItemHolderInviteIntimacyFriendLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView avatar, @NonNull ImageView inviteIntimacyIcon,
      @NonNull TextView msgTime, @NonNull TextView inviteCardText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.inviteIntimacyIcon = inviteIntimacyIcon;
    this.msgTime = msgTime;
    this.inviteCardText = inviteCardText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemHolderInviteIntimacyFriendLeftBinding bind(@NonNull View rootView) {
    // The label lets any failed lookup jump straight to the error code after the block with id
    // still holding the failed ID; e.g. if tv_invite_card is the only absent view, the first three
    // lookups succeed and the message names tv_invite_card.
    int id;
    missingId: {
      id = R.id.customAvatarWithRole;
      UiKitAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_invite_intimacy;
      ImageView inviteIntimacyIcon = ViewBindings.findChildViewById(rootView, id);
      if (inviteIntimacyIcon == null) {
        break missingId;
      }

      id = R.id.msg_item_time;
      TextView msgTime = ViewBindings.findChildViewById(rootView, id);
      if (msgTime == null) {
        break missingId;
      }

      id = R.id.tv_invite_card;
      TextView inviteCardText = ViewBindings.findChildViewById(rootView, id);
      if (inviteCardText == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type throws ClassCastException
      // at this cast.
      return new MsgItemHolderInviteIntimacyFriendLeftBinding((ConstraintLayout) rootView, avatar,
          inviteIntimacyIcon, msgTime, inviteCardText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
