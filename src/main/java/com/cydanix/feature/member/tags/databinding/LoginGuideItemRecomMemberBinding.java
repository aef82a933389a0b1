/*
 * Gives typed access to the login_guide_item_recom_member layout, a ConstraintLayout root with an
 * avatar ImageView, a content LinearLayout, a tag RecyclerView, a StateTextView and two TextViews.
 * inflate creates the tree and forwards its root to bind. bind resolves those six ids in a fixed
 * order and fails fast on the first one missing.
 */
package com.cydanix.feature.member.tags.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrato.core.uikit.view.stateview.StateTextView;
import com.cydanix.feature.member.tags.R$id;
import com.cydanix.feature.member.tags.R$layout;

public final class LoginGuideItemRecomMemberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final StateTextView tvChoice;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  /**
   * Holds the references as passed. Only bind checks that each is non-null before calling this.
   */
  public LoginGuideItemRecomMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout llContent, @NonNull RecyclerView rvTags,
      @NonNull StateTextView tvChoice, @NonNull TextView tvContent, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llContent = llContent;
    this.rvTags = rvTags;
    this.tvChoice = tvChoice;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginGuideItemRecomMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root, with parent giving
    // layout params only. Attaching is done by addView below.
    View root = inflater.inflate(R$layout.login_guide_item_recom_member, parent, false);
    // When attachToParent is true, a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginGuideItemRecomMemberBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R$id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R$id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R$id.rvTags;
      RecyclerView rvTags = rootView.findViewById(id);
      if (rvTags == null) {
        break missingId;
      }

      id = R$id.tvChoice;
      StateTextView tvChoice = rootView.findViewById(id);
      if (tvChoice == null) {
        break missingId;
      }

      id = R$id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R$id.tvNickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new LoginGuideItemRecomMemberBinding((ConstraintLayout) rootView, ivAvatar, llContent,
          rvTags, tvChoice, tvContent, tvNickname);
    }
    // These ids are camelCase, so messages read like package:id/rvTags. For example, if ivAvatar
    // and llContent exist but rvTags does not, that is the name reported, and tvChoice, tvContent
    // and tvNickname are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
