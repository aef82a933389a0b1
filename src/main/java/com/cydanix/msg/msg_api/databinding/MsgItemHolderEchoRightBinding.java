/*
 * Holds typed references to a ConstraintLayout root and six views found inside one inflated
 * layout. The static bind looks up each child by resource id in a fixed order and passes them,
 * with the root, to the constructor. The first id that cannot be found ends the search and is
 * reported in a NullPointerException. getRoot returns that same root. Every field is final and
 * assigned once, so a binding stays tied to the tree it was built from.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.UiKitAvatarView;
import com.cydanix.msg.msg_api.R;

public final class MsgItemHolderEchoRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with id customAvatarWithRole, so this field's name does not match its id.
   */
  @NonNull
  public final UiKitAvatarView customAvatar;

  @NonNull
  public final ImageView ivAvatarCard;

  @NonNull
  public final TextView msgItemTime;

  @NonNull
  public final RelativeLayout rlBulletCard;

  @NonNull
  public final TextView tvAvatarCard;

  @NonNull
  public final View viewCard;

  public MsgItemHolderEchoRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView customAvatar, @NonNull ImageView ivAvatarCard,
      @NonNull TextView msgItemTime, @NonNull RelativeLayout rlBulletCard,
      @NonNull TextView tvAvatarCard, @NonNull View viewCard) {
    this.rootView = rootView;
    this.customAvatar = customAvatar;
    this.ivAvatarCard = ivAvatarCard;
    this.msgItemTime = msgItemTime;
    this.rlBulletCard = rlBulletCard;
    this.tvAvatarCard = tvAvatarCard;
    this.viewCard = viewCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * findChildViewById returns null when rootView is not a ViewGroup, so such a root fails at the
   * very first lookup. The root must also be a ConstraintLayout, or the cast in the return
   * statement throws ClassCastException.
   */
  @NonNull
  public static MsgItemHolderEchoRightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.customAvatarWithRole;
      UiKitAvatarView customAvatar = ViewBindings.findChildViewById(rootView, id);
      if (customAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_card;
      ImageView ivAvatarCard = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarCard == null) {
        break missingId;
      }

      id = R.id.msg_item_time;
      TextView msgItemTime = ViewBindings.findChildViewById(rootView, id);
      if (msgItemTime == null) {
        break missingId;
      }

      id = R.id.rl_bullet_card;
      RelativeLayout rlBulletCard = ViewBindings.findChildViewById(rootView, id);
      if (rlBulletCard == null) {
        break missingId;
      }

      id = R.id.tv_avatar_card;
      TextView tvAvatarCard = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarCard == null) {
        break missingId;
      }

      id = R.id.view_card;
      View viewCard = ViewBindings.findChildViewById(rootView, id);
      if (viewCard == null) {
        break missingId;
      }

      return new MsgItemHolderEchoRightBinding((ConstraintLayout) rootView, customAvatar,
          ivAvatarCard, msgItemTime, rlBulletCard, tvAvatarCard, viewCard);
    }
    // This line is reached only through a break, and id still holds the lookup that failed. For
    // example, a layout without iv_avatar_card produces a message naming that id in its full
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
