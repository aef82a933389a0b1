/*
 * Exposes the pet-info layout as a ConstraintLayout root plus thirteen typed child views: five
 * images, one list and seven text views. inflate creates the tree from the layout resource and
 * hands the root to bind. bind resolves every child by id in a fixed sequence and returns a
 * binding only if all thirteen exist. Otherwise it throws with the resource name of the first
 * absent id. The constructor only stores what it receives, so bind is the path that ensures every
 * field points at a real view of that tree.
 */
package com.torrato.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.RoundCornerImageView;
import com.torrato.profile.R;

public final class MeowFragmentProfilePetInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView like;

  /**
   * Typed as RoundCornerImageView, so the lookup in bind assigns its result to that class. A view
   * with this id of another class fails there with ClassCastException instead of yielding null.
   */
  @NonNull
  public final RoundCornerImageView petAvatar;

  @NonNull
  public final ImageView petCharm;

  @NonNull
  public final ImageView petFurniture;

  @NonNull
  public final ImageView petWisdom;

  /**
   * A RecyclerView holder only; this class sets no adapter or layout manager, so whoever uses the
   * binding must supply them before items appear.
   */
  @NonNull
  public final RecyclerView petTags;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView petCharmText;

  @NonNull
  public final TextView petEditText;

  @NonNull
  public final TextView petFurnitureText;

  @NonNull
  public final TextView petLevelText;

  @NonNull
  public final TextView petNicknameText;

  @NonNull
  public final TextView petWisdomText;

  public MeowFragmentProfilePetInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView like, @NonNull RoundCornerImageView petAvatar, @NonNull ImageView petCharm,
      @NonNull ImageView petFurniture, @NonNull ImageView petWisdom,
      @NonNull RecyclerView petTags, @NonNull TextView likeText, @NonNull TextView petCharmText,
      @NonNull TextView petEditText, @NonNull TextView petFurnitureText,
      @NonNull TextView petLevelText, @NonNull TextView petNicknameText,
      @NonNull TextView petWisdomText) {
    this.rootView = rootView;
    this.like = like;
    this.petAvatar = petAvatar;
    this.petCharm = petCharm;
    this.petFurniture = petFurniture;
    this.petWisdom = petWisdom;
    this.petTags = petTags;
    this.likeText = likeText;
    this.petCharmText = petCharmText;
    this.petEditText = petEditText;
    this.petFurnitureText = petFurnitureText;
    this.petLevelText = petLevelText;
    this.petNicknameText = petNicknameText;
    this.petWisdomText = petWisdomText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowFragmentProfilePetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the inflated root even though attaching
    // is left to the branch below.
    View root = inflater.inflate(R.layout.meow_fragment_profile_pet_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowFragmentProfilePetInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups follow id names in alphabetical order: profile_iv_*, then profile_rv_pet_tags,
    // then profile_tv_*. When several views are absent, the exception names the earliest in that
    // order. For example, if both profile_iv_pet_wisdom and profile_tv_like are missing, the
    // message names profile_iv_pet_wisdom and the later lookups never run.
    missingId: {
      id = R.id.profile_iv_like;
      // findChildViewById searches below rootView and returns null rather than throwing when no
      // view has the id. That null is what drives the break.
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.profile_iv_pet_avatar;
      RoundCornerImageView petAvatar = ViewBindings.findChildViewById(rootView, id);
      if (petAvatar == null) {
        break missingId;
      }

      id = R.id.profile_iv_pet_charm;
      ImageView petCharm = ViewBindings.findChildViewById(rootView, id);
      if (petCharm == null) {
        break missingId;
      }

      id = R.id.profile_iv_pet_furniture;
      ImageView petFurniture = ViewBindings.findChildViewById(rootView, id);
      if (petFurniture == null) {
        break missingId;
      }

      id = R.id.profile_iv_pet_wisdom;
      ImageView petWisdom = ViewBindings.findChildViewById(rootView, id);
      if (petWisdom == null) {
        break missingId;
      }

      id = R.id.profile_rv_pet_tags;
      RecyclerView petTags = ViewBindings.findChildViewById(rootView, id);
      if (petTags == null) {
        break missingId;
      }

      id = R.id.profile_tv_like;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.profile_tv_pet_charm;
      TextView petCharmText = ViewBindings.findChildViewById(rootView, id);
      if (petCharmText == null) {
        break missingId;
      }

      id = R.id.profile_tv_pet_edit;
      TextView petEditText = ViewBindings.findChildViewById(rootView, id);
      if (petEditText == null) {
        break missingId;
      }

      id = R.id.profile_tv_pet_furniture;
      TextView petFurnitureText = ViewBindings.findChildViewById(rootView, id);
      if (petFurnitureText == null) {
        break missingId;
      }

      id = R.id.profile_tv_pet_level;
      TextView petLevelText = ViewBindings.findChildViewById(rootView, id);
      if (petLevelText == null) {
        break missingId;
      }

      id = R.id.profile_tv_pet_nickname;
      TextView petNicknameText = ViewBindings.findChildViewById(rootView, id);
      if (petNicknameText == null) {
        break missingId;
      }

      id = R.id.profile_tv_pet_wisdom;
      TextView petWisdomText = ViewBindings.findChildViewById(rootView, id);
      if (petWisdomText == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null. The root is cast to
      // ConstraintLayout, so a layout with a different root class fails here with
      // ClassCastException.
      return new MeowFragmentProfilePetInfoBinding((ConstraintLayout) rootView, like, petAvatar,
          petCharm, petFurniture, petWisdom, petTags, likeText, petCharmText, petEditText,
          petFurnitureText, petLevelText, petNicknameText, petWisdomText);
    }
    // Builds the message from the id left by the failed step, giving "Missing required view with
    // ID: " followed by the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
