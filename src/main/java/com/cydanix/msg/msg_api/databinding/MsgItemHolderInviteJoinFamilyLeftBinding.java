/*
 * Binds the views of a group invite row: avatar, group icon, send-failure icon, title, two button
 * layouts, two divider views, time and several text labels. bind looks up all thirteen children
 * beneath the given root in a fixed order and builds the binding only if every one exists;
 * otherwise it throws, naming the first missing ID. The constructor stores each view in a final
 * field once, and getRoot returns the root bind received.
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

public final class MsgItemHolderInviteJoinFamilyLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView avatar;

  @NonNull
  public final ImageView groupIcon;

  @NonNull
  public final ImageView sendFailIcon;

  /**
   * Both button layouts are required, so the layout must contain layout_btn_double and
   * layout_btn_single for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout btnDoubleLayout;

  @NonNull
  public final ConstraintLayout btnSingleLayout;

  @NonNull
  public final ConstraintLayout groupInviteLayout;

  /**
   * lineHor and lineVer are typed as plain View, so any view type carrying these IDs satisfies
   * bind.
   */
  @NonNull
  public final View lineHor;

  @NonNull
  public final View lineVer;

  @NonNull
  public final TextView msgTime;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final TextView agreedOrRefusedText;

  @NonNull
  public final TextView groupTitleText;

  @NonNull
  public final TextView refuseText;

  /**
   * Parameters follow the lookup order in bind, and the call at the end of bind relies on it;
   * several arguments share a type, such as the three ConstraintLayout ones, so swapping two there
   * would compile but attach the wrong view to a field.
   */
  public MsgItemHolderInviteJoinFamilyLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView avatar, @NonNull ImageView groupIcon,
      @NonNull ImageView sendFailIcon, @NonNull ConstraintLayout btnDoubleLayout,
      @NonNull ConstraintLayout btnSingleLayout, @NonNull ConstraintLayout groupInviteLayout,
      @NonNull View lineHor, @NonNull View lineVer, @NonNull TextView msgTime,
      @NonNull TextView agreeText, @NonNull TextView agreedOrRefusedText,
      @NonNull TextView groupTitleText, @NonNull TextView refuseText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.groupIcon = groupIcon;
    this.sendFailIcon = sendFailIcon;
    this.btnDoubleLayout = btnDoubleLayout;
    this.btnSingleLayout = btnSingleLayout;
    this.groupInviteLayout = groupInviteLayout;
    this.lineHor = lineHor;
    this.lineVer = lineVer;
    this.msgTime = msgTime;
    this.agreeText = agreeText;
    this.agreedOrRefusedText = agreedOrRefusedText;
    this.groupTitleText = groupTitleText;
    this.refuseText = refuseText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemHolderInviteJoinFamilyLeftBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the thirteen lookups, so after a break it identifies the
    // failed one; e.g. if tv_agree is absent, the nine earlier lookups succeed, the three later
    // ones are skipped and the error names tv_agree.
    int id;
    missingId: {
      id = R.id.customAvatarWithRole;
      UiKitAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_icon_group;
      ImageView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.iv_send_fail;
      ImageView sendFailIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendFailIcon == null) {
        break missingId;
      }

      id = R.id.layout_btn_double;
      ConstraintLayout btnDoubleLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnDoubleLayout == null) {
        break missingId;
      }

      id = R.id.layout_btn_single;
      ConstraintLayout btnSingleLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleLayout == null) {
        break missingId;
      }

      id = R.id.layout_group_invite;
      ConstraintLayout groupInviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupInviteLayout == null) {
        break missingId;
      }

      // findChildViewById returns whatever type the variable declares, so here any view matches,
      // while a typed variable elsewhere would throw ClassCastException on a mismatched view.
      id = R.id.line_hor;
      View lineHor = ViewBindings.findChildViewById(rootView, id);
      if (lineHor == null) {
        break missingId;
      }

      id = R.id.line_ver;
      View lineVer = ViewBindings.findChildViewById(rootView, id);
      if (lineVer == null) {
        break missingId;
      }

      id = R.id.msg_item_time;
      TextView msgTime = ViewBindings.findChildViewById(rootView, id);
      if (msgTime == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.tv_agreed_or_refused;
      TextView agreedOrRefusedText = ViewBindings.findChildViewById(rootView, id);
      if (agreedOrRefusedText == null) {
        break missingId;
      }

      id = R.id.tv_group_title;
      TextView groupTitleText = ViewBindings.findChildViewById(rootView, id);
      if (groupTitleText == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView refuseText = ViewBindings.findChildViewById(rootView, id);
      if (refuseText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new MsgItemHolderInviteJoinFamilyLeftBinding((ConstraintLayout) rootView, avatar,
          groupIcon, sendFailIcon, btnDoubleLayout, btnSingleLayout, groupInviteLayout, lineHor,
          lineVer, msgTime, agreeText, agreedOrRefusedText, groupTitleText, refuseText);
    }
    // Reached only when a lookup broke out of the labeled block; getResourceName gives the
    // package:type/entry name of that ID for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
