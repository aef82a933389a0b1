/*
 * Collects final references to the root ConstraintLayout and six child views of one inflated
 * layout. bind searches for the children by resource id in a fixed sequence. It returns a new
 * binding once every one is found and otherwise throws a NullPointerException naming the first
 * missing id. The ids, view types and search order are the same as in
 * MsgItemHolderEnterRoomLeftBinding, so code written against one binding's fields works the same
 * way on the other.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.UiKitAvatarView;
import com.cydanix.msg.msg_api.R;

public final class MsgItemHolderEnterRoomRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Taken from the view with id customAvatarWithRole, not from an id spelled like the field.
   */
  @NonNull
  public final UiKitAvatarView customAvatar;

  @NonNull
  public final ImageView ivEnterRoom;

  @NonNull
  public final LinearLayout llEnterRoom;

  @NonNull
  public final TextView msgItemTime;

  @NonNull
  public final TextView tvEnterRoom;

  @NonNull
  public final TextView tvEnterRoomName;

  public MsgItemHolderEnterRoomRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView customAvatar, @NonNull ImageView ivEnterRoom,
      @NonNull LinearLayout llEnterRoom, @NonNull TextView msgItemTime,
      @NonNull TextView tvEnterRoom, @NonNull TextView tvEnterRoomName) {
    this.rootView = rootView;
    this.customAvatar = customAvatar;
    this.ivEnterRoom = ivEnterRoom;
    this.llEnterRoom = llEnterRoom;
    this.msgItemTime = msgItemTime;
    this.tvEnterRoom = tvEnterRoom;
    this.tvEnterRoomName = tvEnterRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ViewGroup for findChildViewById to find anything, and a ConstraintLayout to
   * pass the cast at the end. If any lookup fails, no binding is created and none of the views
   * found so far are kept.
   */
  @NonNull
  public static MsgItemHolderEnterRoomRightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.customAvatarWithRole;
      UiKitAvatarView customAvatar = ViewBindings.findChildViewById(rootView, id);
      if (customAvatar == null) {
        break missingId;
      }

      id = R.id.iv_enter_room;
      ImageView ivEnterRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterRoom == null) {
        break missingId;
      }

      id = R.id.ll_enter_room;
      LinearLayout llEnterRoom = ViewBindings.findChildViewById(rootView, id);
      if (llEnterRoom == null) {
        break missingId;
      }

      id = R.id.msg_item_time;
      TextView msgItemTime = ViewBindings.findChildViewById(rootView, id);
      if (msgItemTime == null) {
        break missingId;
      }

      id = R.id.tv_enter_room;
      TextView tvEnterRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterRoom == null) {
        break missingId;
      }

      id = R.id.tv_enter_room_name;
      TextView tvEnterRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterRoomName == null) {
        break missingId;
      }

      return new MsgItemHolderEnterRoomRightBinding((ConstraintLayout) rootView, customAvatar,
          ivEnterRoom, llEnterRoom, msgItemTime, tvEnterRoom, tvEnterRoomName);
    }
    // id here is the last one tried, because each failed lookup breaks out right after assigning
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
