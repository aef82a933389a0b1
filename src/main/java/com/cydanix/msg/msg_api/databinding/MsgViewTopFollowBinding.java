/*
 * Binds a RelativeLayout-rooted view tree to typed references for nineteen child views found by
 * resource id, so callers can reach them without repeated lookups. The static bind method walks
 * the ids in a fixed order and collects each child. The first child that is absent ends the walk
 * and becomes a NullPointerException naming that id. When every child is present, bind passes them
 * all, with the root cast to RelativeLayout, to the constructor, which only stores them. getRoot
 * then hands back that same root, and every field stays fixed for the life of the binding.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.msg_api.R;
import com.cydanix.msg.msg_api.view.TopCpMatchRoomView;
import com.cydanix.msg.msg_api.view.TopFollowMeView;
import com.cydanix.msg.msg_api.view.TopNotifyEncounterView;
import com.cydanix.msg.msg_api.view.TopRecomCpRoomView;

/**
 * Instances come either from bind, which checks every child, or from the public constructor, which
 * checks nothing. All fields are public and final, so holders read views straight from them.
 */
public final class MsgViewTopFollowBinding implements ViewBinding {
  /**
   * The top of the bound tree, typed as RelativeLayout so getRoot can return it without a cast at
   * call sites.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Bound to R.id.avatar. Several field names here differ from their ids, so match fields to the
   * layout through bind rather than by name.
   */
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final ImageView pushAvatarImage;

  @NonNull
  public final TextView pushContentText;

  /**
   * Bound to R.id.push_interactive_notifications. The push fields and the pushSystem fields form
   * two parallel sets: avatar, nickname, content, view text and layout.
   */
  @NonNull
  public final RelativeLayout pushInteractiveLayout;

  @NonNull
  public final TextView pushNicknameText;

  @NonNull
  public final ImageView pushSystemAvatarImage;

  @NonNull
  public final TextView pushSystemContentText;

  @NonNull
  public final RelativeLayout pushSystemInteractiveLayout;

  @NonNull
  public final TextView pushSystemNicknameText;

  @NonNull
  public final TextView pushSystemViewText;

  @NonNull
  public final TextView pushViewText;

  /**
   * Bound to R.id.top_cp_match_view. The assignment from the generic lookup casts to this custom
   * class, so if the layout places another type under the id, bind throws ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final TopCpMatchRoomView topCpMatchRoomView;

  /**
   * Bound to R.id.top_followed_me.
   */
  @NonNull
  public final TopFollowMeView topFollowMeView;

  @NonNull
  public final TopNotifyEncounterView topNotifyEncounterView;

  @NonNull
  public final TopRecomCpRoomView topRecomCpRoomView;

  public MsgViewTopFollowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarImage,
      @NonNull FrameLayout avatarContainer, @NonNull RelativeLayout contentLayout,
      @NonNull TextView descText, @NonNull TextView nickNameText,
      @NonNull ImageView pushAvatarImage, @NonNull TextView pushContentText,
      @NonNull RelativeLayout pushInteractiveLayout, @NonNull TextView pushNicknameText,
      @NonNull ImageView pushSystemAvatarImage, @NonNull TextView pushSystemContentText,
      @NonNull RelativeLayout pushSystemInteractiveLayout,
      @NonNull TextView pushSystemNicknameText, @NonNull TextView pushSystemViewText,
      @NonNull TextView pushViewText, @NonNull TopCpMatchRoomView topCpMatchRoomView,
      @NonNull TopFollowMeView topFollowMeView,
      @NonNull TopNotifyEncounterView topNotifyEncounterView,
      @NonNull TopRecomCpRoomView topRecomCpRoomView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.avatarContainer = avatarContainer;
    this.contentLayout = contentLayout;
    this.descText = descText;
    this.nickNameText = nickNameText;
    this.pushAvatarImage = pushAvatarImage;
    this.pushContentText = pushContentText;
    this.pushInteractiveLayout = pushInteractiveLayout;
    this.pushNicknameText = pushNicknameText;
    this.pushSystemAvatarImage = pushSystemAvatarImage;
    this.pushSystemContentText = pushSystemContentText;
    this.pushSystemInteractiveLayout = pushSystemInteractiveLayout;
    this.pushSystemNicknameText = pushSystemNicknameText;
    this.pushSystemViewText = pushSystemViewText;
    this.pushViewText = pushViewText;
    this.topCpMatchRoomView = topCpMatchRoomView;
    this.topFollowMeView = topFollowMeView;
    this.topNotifyEncounterView = topNotifyEncounterView;
    this.topRecomCpRoomView = topRecomCpRoomView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that bind received, narrowing ViewBinding's View return type to
    // RelativeLayout.
    return rootView;
  }

  /**
   * Expects rootView to be the inflated top of this layout. Children are searched below it, and
   * the root itself is cast to RelativeLayout only at the end, so any other root type throws
   * ClassCastException once all lookups pass.
   */
  @NonNull
  public static MsgViewTopFollowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Each failed check breaks out of this labelled block, skipping the return and falling through
    // to the throw while id still holds the id just tried. Only the first missing view in this
    // order is reported: with both R.id.desc and R.id.push_view absent, the walk stops at desc and
    // the message names desc.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no descendant has the id.
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.push_avatar;
      ImageView pushAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (pushAvatarImage == null) {
        break missingId;
      }

      id = R.id.push_content;
      TextView pushContentText = ViewBindings.findChildViewById(rootView, id);
      if (pushContentText == null) {
        break missingId;
      }

      id = R.id.push_interactive_notifications;
      RelativeLayout pushInteractiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushInteractiveLayout == null) {
        break missingId;
      }

      id = R.id.push_nickname;
      TextView pushNicknameText = ViewBindings.findChildViewById(rootView, id);
      if (pushNicknameText == null) {
        break missingId;
      }

      id = R.id.push_system_avatar;
      ImageView pushSystemAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (pushSystemAvatarImage == null) {
        break missingId;
      }

      id = R.id.push_system_content;
      TextView pushSystemContentText = ViewBindings.findChildViewById(rootView, id);
      if (pushSystemContentText == null) {
        break missingId;
      }

      id = R.id.push_system_interactive_notifications;
      RelativeLayout pushSystemInteractiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushSystemInteractiveLayout == null) {
        break missingId;
      }

      id = R.id.push_system_nickname;
      TextView pushSystemNicknameText = ViewBindings.findChildViewById(rootView, id);
      if (pushSystemNicknameText == null) {
        break missingId;
      }

      id = R.id.push_system_view;
      TextView pushSystemViewText = ViewBindings.findChildViewById(rootView, id);
      if (pushSystemViewText == null) {
        break missingId;
      }

      id = R.id.push_view;
      TextView pushViewText = ViewBindings.findChildViewById(rootView, id);
      if (pushViewText == null) {
        break missingId;
      }

      id = R.id.top_cp_match_view;
      TopCpMatchRoomView topCpMatchRoomView = ViewBindings.findChildViewById(rootView, id);
      if (topCpMatchRoomView == null) {
        break missingId;
      }

      id = R.id.top_followed_me;
      TopFollowMeView topFollowMeView = ViewBindings.findChildViewById(rootView, id);
      if (topFollowMeView == null) {
        break missingId;
      }

      id = R.id.top_notify_encounter_view;
      TopNotifyEncounterView topNotifyEncounterView = ViewBindings.findChildViewById(rootView, id);
      if (topNotifyEncounterView == null) {
        break missingId;
      }

      id = R.id.top_recom_cp_room_view;
      TopRecomCpRoomView topRecomCpRoomView = ViewBindings.findChildViewById(rootView, id);
      if (topRecomCpRoomView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed.
      return new MsgViewTopFollowBinding((RelativeLayout) rootView, avatarImage, avatarContainer,
          contentLayout, descText, nickNameText, pushAvatarImage, pushContentText,
          pushInteractiveLayout, pushNicknameText, pushSystemAvatarImage, pushSystemContentText,
          pushSystemInteractiveLayout, pushSystemNicknameText, pushSystemViewText, pushViewText,
          topCpMatchRoomView, topFollowMeView, topNotifyEncounterView, topRecomCpRoomView);
    }
    // Turns the remembered int id back into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for the first missing child, so bind never returns a binding that holds a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
