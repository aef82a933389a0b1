/*
 * Binds a chat row with an avatar, a time label, a RelativeLayout under rl_bullet_card, an image
 * and a text view for avatar_card, and a plain View under view_card. bind searches an inflated
 * ConstraintLayout root for these six children and passes them to the constructor. Callers then
 * read them through public final fields. Unlike the other typed fields, viewCard is a bare View,
 * so any widget class under that id binds.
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

public final class MsgItemHolderEchoLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView customAvatarWithRole;

  @NonNull
  public final ImageView ivAvatarCard;

  @NonNull
  public final TextView msgItemTime;

  @NonNull
  public final RelativeLayout rlBulletCard;

  @NonNull
  public final TextView tvAvatarCard;

  /**
   * Declared as View, so the cast in bind cannot fail for this field; callers needing a specific
   * subtype must cast it themselves.
   */
  @NonNull
  public final View viewCard;

  /**
   * Stores the seven references unchanged; two arguments share the TextView type, so their order
   * matters.
   */
  public MsgItemHolderEchoLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView customAvatarWithRole, @NonNull ImageView ivAvatarCard,
      @NonNull TextView msgItemTime, @NonNull RelativeLayout rlBulletCard,
      @NonNull TextView tvAvatarCard, @NonNull View viewCard) {
    this.rootView = rootView;
    this.customAvatarWithRole = customAvatarWithRole;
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

  @NonNull
  public static MsgItemHolderEchoLeftBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups: avatar, iv_avatar_card, msg_item_time, rl_bullet_card, tv_avatar_card,
    // view_card. Stopping at the first miss means a layout missing both rl_bullet_card and
    // view_card reports only rl_bullet_card.
    missingId: {
      id = R.id.customAvatarWithRole;
      UiKitAvatarView customAvatarWithRole = ViewBindings.findChildViewById(rootView, id);
      if (customAvatarWithRole == null) {
        break missingId;
      }

      id = R.id.iv_avatar_card;
      // The generic result is cast to ImageView here, so a different widget class under this id
      // throws ClassCastException instead of breaking out.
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

      // Reached after all six lookups succeed; the root must be a ConstraintLayout or this cast
      // throws.
      return new MsgItemHolderEchoLeftBinding((ConstraintLayout) rootView, customAvatarWithRole,
          ivAvatarCard, msgItemTime, rlBulletCard, tvAvatarCard, viewCard);
    }
    // id keeps the value from the step that broke out, which gives the readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
