/*
 * Gives typed access to the views of the conversation_relation_cardview layout: a wave view, eight
 * images, a divider view and five text views, plus the root ConstraintLayout. inflate builds the
 * tree and delegates to bind. bind resolves each child in a fixed order and either returns a fully
 * populated binding or throws, naming the first absent id. contentLayout and rootView are filled
 * from the same root object, so both refer to one view.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.UiKitWaveView;
import com.cydanix.msg.msg_api.R$id;
import com.cydanix.msg.msg_api.R$layout;

public final class ConversationRelationCardviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitWaveView avatarWaveFriend;

  /**
   * Holds the same ConstraintLayout as rootView; bind assigns it by casting the root rather than
   * by an id lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivAvatarFriend;

  @NonNull
  public final ImageView ivAvatarSelf;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivRelationConnect;

  @NonNull
  public final ImageView ivRelationLevel;

  @NonNull
  public final ImageView ivRing1;

  @NonNull
  public final ImageView ivRing2;

  @NonNull
  public final ImageView ivSmallBg;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCommonPoint;

  @NonNull
  public final TextView tvInterestTags;

  @NonNull
  public final TextView tvIntimacyConnect;

  @NonNull
  public final TextView tvPlayTogether;

  @NonNull
  public final TextView tvToBindRelation;

  /**
   * Parameters follow a different order from the field declarations, with contentLayout passed
   * eleventh after ivSmallBg, so callers must match this signature rather than the field list.
   */
  public ConversationRelationCardviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitWaveView avatarWaveFriend, @NonNull ImageView ivAvatarFriend,
      @NonNull ImageView ivAvatarSelf, @NonNull ImageView ivBg, @NonNull ImageView ivRelationConnect,
      @NonNull ImageView ivRelationLevel, @NonNull ImageView ivRing1, @NonNull ImageView ivRing2,
      @NonNull ImageView ivSmallBg, @NonNull ConstraintLayout contentLayout, @NonNull View line,
      @NonNull TextView tvCommonPoint, @NonNull TextView tvInterestTags,
      @NonNull TextView tvIntimacyConnect, @NonNull TextView tvPlayTogether,
      @NonNull TextView tvToBindRelation) {
    this.rootView = rootView;
    this.avatarWaveFriend = avatarWaveFriend;
    this.ivAvatarFriend = ivAvatarFriend;
    this.ivAvatarSelf = ivAvatarSelf;
    this.ivBg = ivBg;
    this.ivRelationConnect = ivRelationConnect;
    this.ivRelationLevel = ivRelationLevel;
    this.ivRing1 = ivRing1;
    this.ivRing2 = ivRing2;
    this.ivSmallBg = ivSmallBg;
    this.contentLayout = contentLayout;
    this.line = line;
    this.tvCommonPoint = tvCommonPoint;
    this.tvInterestTags = tvInterestTags;
    this.tvIntimacyConnect = tvIntimacyConnect;
    this.tvPlayTogether = tvPlayTogether;
    this.tvToBindRelation = tvToBindRelation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationRelationCardviewBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups run inside this labeled block, each setting id before searching below the
    // root. The first null result breaks out with id still naming that view, and later lookups
    // never run.
    missingId: {
      id = R$id.avatar_wave_friend;
      // findChildViewById returns its result through a generic type, so an id that exists but
      // belongs to a view of another class fails here with ClassCastException, not with the
      // missing-id message.
      UiKitWaveView avatarWaveFriend = ViewBindings.findChildViewById(rootView, id);
      if (avatarWaveFriend == null) {
        break missingId;
      }

      id = R$id.iv_avatar_friend;
      ImageView ivAvatarFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFriend == null) {
        break missingId;
      }

      id = R$id.iv_avatar_self;
      ImageView ivAvatarSelf = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarSelf == null) {
        break missingId;
      }

      id = R$id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R$id.iv_relation_connect;
      ImageView ivRelationConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivRelationConnect == null) {
        break missingId;
      }

      id = R$id.iv_relation_level;
      ImageView ivRelationLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivRelationLevel == null) {
        break missingId;
      }

      id = R$id.iv_ring_1;
      ImageView ivRing1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRing1 == null) {
        break missingId;
      }

      id = R$id.iv_ring_2;
      ImageView ivRing2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRing2 == null) {
        break missingId;
      }

      id = R$id.iv_small_bg;
      ImageView ivSmallBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallBg == null) {
        break missingId;
      }

      // The root itself is cast here, before the lookups starting with the line view. A root that
      // is not a ConstraintLayout therefore throws ClassCastException even if a later child is
      // also absent, and no null check is needed because the root is the argument.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R$id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R$id.tv_common_point;
      TextView tvCommonPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonPoint == null) {
        break missingId;
      }

      id = R$id.tv_interest_tags;
      TextView tvInterestTags = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestTags == null) {
        break missingId;
      }

      id = R$id.tv_intimacy_connect;
      TextView tvIntimacyConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyConnect == null) {
        break missingId;
      }

      id = R$id.tv_play_together;
      TextView tvPlayTogether = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTogether == null) {
        break missingId;
      }

      id = R$id.tv_to_bind_relation;
      TextView tvToBindRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvToBindRelation == null) {
        break missingId;
      }

      return new ConversationRelationCardviewBinding((ConstraintLayout) rootView, avatarWaveFriend,
          ivAvatarFriend, ivAvatarSelf, ivBg, ivRelationConnect, ivRelationLevel, ivRing1, ivRing2,
          ivSmallBg, contentLayout, line, tvCommonPoint, tvInterestTags, tvIntimacyConnect,
          tvPlayTogether, tvToBindRelation);
    }
    // Reached only through a break; getResourceName turns the saved integer id into its full
    // resource name, so a missing tv_play_together yields a message ending in id/tv_play_together.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ConversationRelationCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. The attach step below then happens once, and only when asked, and bind always receives
    // the inflated root.
    View root = inflater.inflate(R$layout.conversation_relation_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
