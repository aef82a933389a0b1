/*
 * Binds the views of a group invite row that needs nine children: unlike
 * MsgItemHolderInviteJoinFamilyLeftBinding it has no double button layout, no vertical divider and
 * no agree or refuse labels. bind looks them up beneath the root in a fixed order and builds the
 * binding only if all exist, otherwise throwing with the first missing ID; fields are final and
 * getRoot returns the root passed to bind.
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

public final class MsgItemHolderInviteJoinFamilyRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView avatar;

  @NonNull
  public final ImageView groupIcon;

  @NonNull
  public final ImageView sendFailIcon;

  @NonNull
  public final ConstraintLayout btnSingleLayout;

  @NonNull
  public final ConstraintLayout groupInviteLayout;

  @NonNull
  public final View lineHor;

  @NonNull
  public final TextView msgTime;

  @NonNull
  public final TextView agreedOrRefusedText;

  @NonNull
  public final TextView groupTitleText;

  /**
   * Argument order must match the call at the end of bind; several parameters share a type, so a
   * swap there would compile and still attach the wrong view to a field.
   */
  public MsgItemHolderInviteJoinFamilyRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView avatar, @NonNull ImageView groupIcon,
      @NonNull ImageView sendFailIcon, @NonNull ConstraintLayout btnSingleLayout,
      @NonNull ConstraintLayout groupInviteLayout, @NonNull View lineHor, @NonNull TextView msgTime,
      @NonNull TextView agreedOrRefusedText, @NonNull TextView groupTitleText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.groupIcon = groupIcon;
    this.sendFailIcon = sendFailIcon;
    this.btnSingleLayout = btnSingleLayout;
    this.groupInviteLayout = groupInviteLayout;
    this.lineHor = lineHor;
    this.msgTime = msgTime;
    this.agreedOrRefusedText = agreedOrRefusedText;
    this.groupTitleText = groupTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemHolderInviteJoinFamilyRightBinding bind(@NonNull View rootView) {
    // id tracks the ID being searched; e.g. if layout_group_invite is missing, the four lookups
    // before it succeed, the break skips the rest and the exception names layout_group_invite.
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

      id = R.id.line_hor;
      View lineHor = ViewBindings.findChildViewById(rootView, id);
      if (lineHor == null) {
        break missingId;
      }

      id = R.id.msg_item_time;
      TextView msgTime = ViewBindings.findChildViewById(rootView, id);
      if (msgTime == null) {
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

      // The root is cast, not looked up, so a non-ConstraintLayout root throws ClassCastException
      // here.
      return new MsgItemHolderInviteJoinFamilyRightBinding((ConstraintLayout) rootView, avatar,
          groupIcon, sendFailIcon, btnSingleLayout, groupInviteLayout, lineHor, msgTime,
          agreedOrRefusedText, groupTitleText);
    }
    // Only reached via a break; the exception text carries the resource name of the first ID that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
