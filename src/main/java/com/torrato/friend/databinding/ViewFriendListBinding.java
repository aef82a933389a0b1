/*
 * Binds an already inflated friend-list row. bind looks up eight child views by their space_ ids
 * under the given root, and the constructor stores them with that root in public final fields.
 * bind is the only way this class builds a binding from a view tree. getRoot returns the same root
 * it was given, as the ViewBinding interface requires.
 */
package com.torrato.friend.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.friend.R;

public final class ViewFriendListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivIntimacy;

  @NonNull
  public final ImageView ivMemberAvatar;

  @NonNull
  public final ImageView ivPetAvatar;

  @NonNull
  public final ImageView ivShot;

  @NonNull
  public final TextView tvIntimacyLevel;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvPetName;

  public ViewFriendListBinding(@NonNull View rootView, @NonNull ImageView ivIntimacy,
      @NonNull ImageView ivMemberAvatar, @NonNull ImageView ivPetAvatar,
      @NonNull ImageView ivShot, @NonNull TextView tvIntimacyLevel,
      @NonNull TextView tvLikeCount, @NonNull TextView tvMemberName,
      @NonNull TextView tvPetName) {
    this.rootView = rootView;
    this.ivIntimacy = ivIntimacy;
    this.ivMemberAvatar = ivMemberAvatar;
    this.ivPetAvatar = ivPetAvatar;
    this.ivShot = ivShot;
    this.tvIntimacyLevel = tvIntimacyLevel;
    this.tvLikeCount = tvLikeCount;
    this.tvMemberName = tvMemberName;
    this.tvPetName = tvPetName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFriendListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is set before each lookup, so when a lookup
    // returns null and control breaks out of the labelled block, it still names the missing view.
    int id;
    // Lookups run in the order below and stop at the first null, so only that first missing view
    // is reported. For example, with space_iv_shot absent, the message ends in that id's resource
    // name and the text views are never searched.
    missingId: {
      id = R.id.space_iv_intimacy;
      ImageView ivIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (ivIntimacy == null) {
        break missingId;
      }

      id = R.id.space_iv_member_avatar;
      ImageView ivMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberAvatar == null) {
        break missingId;
      }

      id = R.id.space_iv_pet_avatar;
      ImageView ivPetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPetAvatar == null) {
        break missingId;
      }

      id = R.id.space_iv_shot;
      ImageView ivShot = ViewBindings.findChildViewById(rootView, id);
      if (ivShot == null) {
        break missingId;
      }

      id = R.id.space_tv_intimacy_level;
      TextView tvIntimacyLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyLevel == null) {
        break missingId;
      }

      id = R.id.space_tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.space_tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.space_tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      return new ViewFriendListBinding(rootView, ivIntimacy, ivMemberAvatar, ivPetAvatar, ivShot,
          tvIntimacyLevel, tvLikeCount, tvMemberName, tvPetName);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
