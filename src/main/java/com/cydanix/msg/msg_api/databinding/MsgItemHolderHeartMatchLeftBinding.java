/*
 * Holds final references to the root ConstraintLayout and ten views inside one inflated layout,
 * mixing platform widgets with UI kit view types. bind looks up each child by resource id in a
 * fixed order and constructs the binding only when all ten are present. The first absent id ends
 * the search and is reported through a NullPointerException. getRoot returns the root given to
 * bind or the constructor. Because every field is final and assigned once, a binding never changes
 * which views it points at.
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
import com.torrato.core.uikit.view.UiKitSVGAImageView;
import com.torrato.core.uikit.view.stateview.StateTextView;
import com.cydanix.msg.msg_api.R;

public final class MsgItemHolderHeartMatchLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Resolved from id customAvatarWithRole, which is separate from msg_match_avatar, the id that
   * fills msgMatchAvatar.
   */
  @NonNull
  public final UiKitAvatarView customAvatar;

  @NonNull
  public final ImageView ivSendFail;

  /**
   * A ConstraintLayout nested below the root. findChildViewById searches only under the root's
   * children, so this is never the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout layoutHeartMatch;

  @NonNull
  public final StateTextView msgAcceptBtn;

  @NonNull
  public final TextView msgItemTime;

  @NonNull
  public final UiKitAvatarView msgMatchAvatar;

  @NonNull
  public final UiKitSVGAImageView msgSvgaBg;

  @NonNull
  public final TextView msgTvPlay;

  @NonNull
  public final TextView msgTvPlay2;

  @NonNull
  public final UiKitSVGAImageView svgaPlay;

  public MsgItemHolderHeartMatchLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView customAvatar, @NonNull ImageView ivSendFail,
      @NonNull ConstraintLayout layoutHeartMatch, @NonNull StateTextView msgAcceptBtn,
      @NonNull TextView msgItemTime, @NonNull UiKitAvatarView msgMatchAvatar,
      @NonNull UiKitSVGAImageView msgSvgaBg, @NonNull TextView msgTvPlay,
      @NonNull TextView msgTvPlay2, @NonNull UiKitSVGAImageView svgaPlay) {
    this.rootView = rootView;
    this.customAvatar = customAvatar;
    this.ivSendFail = ivSendFail;
    this.layoutHeartMatch = layoutHeartMatch;
    this.msgAcceptBtn = msgAcceptBtn;
    this.msgItemTime = msgItemTime;
    this.msgMatchAvatar = msgMatchAvatar;
    this.msgSvgaBg = msgSvgaBg;
    this.msgTvPlay = msgTvPlay;
    this.msgTvPlay2 = msgTvPlay2;
    this.svgaPlay = svgaPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The ten lookups run in field order, and a layout missing several of these views reports only
   * the first. For example, with msg_tv_play and svga_play both absent, msg_tv_play is the id
   * named.
   */
  @NonNull
  public static MsgItemHolderHeartMatchLeftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.customAvatarWithRole;
      UiKitAvatarView customAvatar = ViewBindings.findChildViewById(rootView, id);
      if (customAvatar == null) {
        break missingId;
      }

      id = R.id.iv_send_fail;
      ImageView ivSendFail = ViewBindings.findChildViewById(rootView, id);
      if (ivSendFail == null) {
        break missingId;
      }

      id = R.id.layout_heart_match;
      // The typed local turns findChildViewById's generic result into a ConstraintLayout. A view
      // of another class under this id throws ClassCastException here instead of taking the
      // missing-view path.
      ConstraintLayout layoutHeartMatch = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeartMatch == null) {
        break missingId;
      }

      id = R.id.msg_accept_btn;
      StateTextView msgAcceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (msgAcceptBtn == null) {
        break missingId;
      }

      id = R.id.msg_item_time;
      TextView msgItemTime = ViewBindings.findChildViewById(rootView, id);
      if (msgItemTime == null) {
        break missingId;
      }

      id = R.id.msg_match_avatar;
      UiKitAvatarView msgMatchAvatar = ViewBindings.findChildViewById(rootView, id);
      if (msgMatchAvatar == null) {
        break missingId;
      }

      id = R.id.msg_svga_bg;
      UiKitSVGAImageView msgSvgaBg = ViewBindings.findChildViewById(rootView, id);
      if (msgSvgaBg == null) {
        break missingId;
      }

      id = R.id.msg_tv_play;
      TextView msgTvPlay = ViewBindings.findChildViewById(rootView, id);
      if (msgTvPlay == null) {
        break missingId;
      }

      id = R.id.msg_tv_play2;
      TextView msgTvPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (msgTvPlay2 == null) {
        break missingId;
      }

      id = R.id.svga_play;
      UiKitSVGAImageView svgaPlay = ViewBindings.findChildViewById(rootView, id);
      if (svgaPlay == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found, so a wrong root
      // type shows up as a ClassCastException only for layouts that are otherwise complete.
      return new MsgItemHolderHeartMatchLeftBinding((ConstraintLayout) rootView, customAvatar,
          ivSendFail, layoutHeartMatch, msgAcceptBtn, msgItemTime, msgMatchAvatar, msgSvgaBg,
          msgTvPlay, msgTvPlay2, svgaPlay);
    }
    // id holds the resource id of the lookup that failed. getResourceName converts it to its full
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
