/*
 * Holds the views of an invite card row with the same four required children and lookup order as
 * MsgItemHolderInviteIntimacyFriendLeftBinding, so a layout bound by either must declare all four
 * IDs. bind resolves them beneath the root and passes them to the constructor for the final
 * fields, and getRoot returns that root.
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

public final class MsgItemHolderInviteIntimacyFriendRightBinding implements ViewBinding {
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

  public MsgItemHolderInviteIntimacyFriendRightBinding(@NonNull ConstraintLayout rootView,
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
  public static MsgItemHolderInviteIntimacyFriendRightBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID in id; e.g. if iv_invite_intimacy is missing, the avatar
    // lookup succeeds, the break skips the remaining two lookups and the exception names
    // iv_invite_intimacy.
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

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new MsgItemHolderInviteIntimacyFriendRightBinding((ConstraintLayout) rootView, avatar,
          inviteIntimacyIcon, msgTime, inviteCardText);
    }
    // Only reached via break; the numeric ID becomes its package:type/entry resource name so the
    // NullPointerException text shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
