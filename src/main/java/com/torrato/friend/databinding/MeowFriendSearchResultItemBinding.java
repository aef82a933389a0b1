/*
 * Binds the meow_friend_search_result_item layout by finding nine required views under its root
 * ConstraintLayout and holding them in final fields. inflate builds the tree and calls bind. bind
 * checks each ID in order and throws a NullPointerException naming the first one it cannot find,
 * so a binding is never returned with a missing view. The views with IDs line and v_space are
 * bound as plain View objects, so any view class is accepted there.
 */
package com.torrato.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.RoundCornerImageView;
import com.torrato.friend.R;

public final class MeowFriendSearchResultItemBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, set from the single cast in bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView addFriendIcon;

  @NonNull
  public final RoundCornerImageView avatar;

  /**
   * Taken from ID line; only the View type is required.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout addFriendLayout;

  @NonNull
  public final TextView addFriendText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView onlineText;

  /**
   * Taken from ID v_space and, like divider, accepted as any View.
   */
  @NonNull
  public final View spaceView;

  /**
   * Assigns the arguments without checking them; only bind ensures that none is null.
   */
  public MeowFriendSearchResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView addFriendIcon,
      @NonNull RoundCornerImageView avatar, @NonNull View divider,
      @NonNull LinearLayout addFriendLayout, @NonNull TextView addFriendText,
      @NonNull TextView idText, @NonNull TextView nicknameText, @NonNull TextView onlineText,
      @NonNull View spaceView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.addFriendIcon = addFriendIcon;
    this.avatar = avatar;
    this.divider = divider;
    this.addFriendLayout = addFriendLayout;
    this.addFriendText = addFriendText;
    this.idText = idText;
    this.nicknameText = nicknameText;
    this.onlineText = onlineText;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowFriendSearchResultItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks out of this block, skips the return, and falls through to the error
    // code below with id still set to the missing view.
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child is
      // searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_add_friend;
      ImageView addFriendIcon = ViewBindings.findChildViewById(rootView, id);
      if (addFriendIcon == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The view with ID iv_avatar must be a RoundCornerImageView; a plain image view with this ID
      // would fail the cast on assignment.
      RoundCornerImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_add_friend;
      LinearLayout addFriendLayout = ViewBindings.findChildViewById(rootView, id);
      if (addFriendLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_friend;
      TextView addFriendText = ViewBindings.findChildViewById(rootView, id);
      if (addFriendText == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView onlineText = ViewBindings.findChildViewById(rootView, id);
      if (onlineText == null) {
        break missingId;
      }

      id = R.id.v_space;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      return new MeowFriendSearchResultItemBinding((ConstraintLayout) rootView, rootLayout,
          addFriendIcon, avatar, divider, addFriendLayout, addFriendText, idText, nicknameText,
          onlineText, spaceView);
    }
    // Example: if the layout lacks tv_online, the seven earlier lookups succeed, id is
    // R.id.tv_online, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MeowFriendSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meow_friend_search_result_item, parent, false);
    // A non-null parent is needed when attachToParent is true. The view was inflated unattached so
    // that bind gets the new root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
