/*
 * Binds a FrameLayout-rooted card layout to seventeen typed fields: sixteen children found by id
 * below the root, plus the root again as contentFrame. bind looks them up in a fixed order. At the
 * first missing id it stops and throws a NullPointerException carrying that id's resource name.
 * When all are found, bind passes them to the constructor, which only stores them, and getRoot
 * returns the root that bind was given.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.stateview.StateTextView;
import com.cydanix.msg.msg_api.R;

/**
 * Uses the same R.id constants cl_bg, ivAvatar, ivCardBg, ivClose, ivType and tv_join as
 * TopCpMatchLiveRoomBinding, but takes its card shadow image from R.id.ivCardShadowBg.
 */
public final class TopRecomCpLiveRoomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView cardBgImage;

  @NonNull
  public final ImageView cardShadowBgImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView genderImage;

  @NonNull
  public final ImageView typeImage;

  /**
   * Bound to R.id.ivTypeOld and looked up separately from typeImage under R.id.ivType. bind
   * requires both to exist.
   */
  @NonNull
  public final ImageView oldTypeImage;

  @NonNull
  public final LinearLayout baseInfoLayout;

  /**
   * Bound to R.id.llTags. The three tag fields below come from R.id.tvTag1 through tvTag3 and are
   * searched under the root, not under this layout.
   */
  @NonNull
  public final LinearLayout tagsLayout;

  /**
   * The same object as rootView, because bind fills both from the root.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView joinText;

  @NonNull
  public final TextView nicknameText;

  /**
   * Typed as StateTextView, so the layout must place that class or a subclass under R.id.tvTag1,
   * and likewise under tvTag2 and tvTag3. Otherwise the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final StateTextView tagOneText;

  @NonNull
  public final StateTextView tagTwoText;

  @NonNull
  public final StateTextView tagThreeText;

  /**
   * Stores the eighteen arguments as given, with no null or type checks of its own.
   */
  public TopRecomCpLiveRoomBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull ImageView avatarImage,
      @NonNull ImageView cardBgImage, @NonNull ImageView cardShadowBgImage,
      @NonNull ImageView closeImage, @NonNull ImageView genderImage, @NonNull ImageView typeImage,
      @NonNull ImageView oldTypeImage, @NonNull LinearLayout baseInfoLayout,
      @NonNull LinearLayout tagsLayout, @NonNull FrameLayout contentFrame,
      @NonNull TextView ageText, @NonNull TextView joinText, @NonNull TextView nicknameText,
      @NonNull StateTextView tagOneText, @NonNull StateTextView tagTwoText,
      @NonNull StateTextView tagThreeText) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.avatarImage = avatarImage;
    this.cardBgImage = cardBgImage;
    this.cardShadowBgImage = cardShadowBgImage;
    this.closeImage = closeImage;
    this.genderImage = genderImage;
    this.typeImage = typeImage;
    this.oldTypeImage = oldTypeImage;
    this.baseInfoLayout = baseInfoLayout;
    this.tagsLayout = tagsLayout;
    this.contentFrame = contentFrame;
    this.ageText = ageText;
    this.joinText = joinText;
    this.nicknameText = nicknameText;
    this.tagOneText = tagOneText;
    this.tagTwoText = tagTwoText;
    this.tagThreeText = tagThreeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root, which is also the object held in contentFrame when the binding
    // came from bind.
    return rootView;
  }

  @NonNull
  public static TopRecomCpLiveRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Any failed lookup breaks here with id still holding the id just tried. If ivGender is
    // absent, id equals R.id.ivGender when the break lands, and the message names that id even if
    // later views such as tvTag3 are missing too.
    missingId: {
      id = R.id.cl_bg;
      ConstraintLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ivCardBg;
      ImageView cardBgImage = ViewBindings.findChildViewById(rootView, id);
      if (cardBgImage == null) {
        break missingId;
      }

      id = R.id.ivCardShadowBg;
      ImageView cardShadowBgImage = ViewBindings.findChildViewById(rootView, id);
      if (cardShadowBgImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ivGender;
      ImageView genderImage = ViewBindings.findChildViewById(rootView, id);
      if (genderImage == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView typeImage = ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      id = R.id.ivTypeOld;
      ImageView oldTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (oldTypeImage == null) {
        break missingId;
      }

      id = R.id.llBaseInfo;
      LinearLayout baseInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseInfoLayout == null) {
        break missingId;
      }

      id = R.id.llTags;
      LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      // contentFrame takes the root by cast, without a lookup. A root that is not a FrameLayout
      // throws ClassCastException here, so tvAge and the later views are never checked.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.tvAge;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView joinText = ViewBindings.findChildViewById(rootView, id);
      if (joinText == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      // The three tags are looked up one by one, so each must exist. A layout missing only tvTag3
      // still fails the whole bind.
      id = R.id.tvTag1;
      StateTextView tagOneText = ViewBindings.findChildViewById(rootView, id);
      if (tagOneText == null) {
        break missingId;
      }

      id = R.id.tvTag2;
      StateTextView tagTwoText = ViewBindings.findChildViewById(rootView, id);
      if (tagTwoText == null) {
        break missingId;
      }

      id = R.id.tvTag3;
      StateTextView tagThreeText = ViewBindings.findChildViewById(rootView, id);
      if (tagThreeText == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The root passes the FrameLayout cast a
      // second time, for rootView.
      return new TopRecomCpLiveRoomBinding((FrameLayout) rootView, backgroundLayout, avatarImage,
          cardBgImage, cardShadowBgImage, closeImage, genderImage, typeImage, oldTypeImage,
          baseInfoLayout, tagsLayout, contentFrame, ageText, joinText, nicknameText, tagOneText,
          tagTwoText, tagThreeText);
    }
    // Resolves the int id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
