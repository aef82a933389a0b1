/*
 * Collects typed references to the children of a FrameLayout-rooted card so callers can fill it in
 * without repeated id lookups. bind searches below the root for ten ids in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. Otherwise it hands the
 * children, the root and a second reference to the root to the constructor, which only stores
 * them. getRoot returns that root.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.UiKitSVGAImageView;
import com.cydanix.msg.msg_api.R;

public final class TopCpMatchLiveRoomBinding implements ViewBinding {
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
  public final ImageView connectImage;

  @NonNull
  public final ImageView typeImage;

  /**
   * Holds the same object as rootView, not a separate child, because bind fills both from the
   * root.
   */
  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Typed as UiKitSVGAImageView, so the view under R.id.svgaAvatars must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final UiKitSVGAImageView svgaAvatars;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView joinText;

  /**
   * Performs no checks. Nothing here ties contentFrame to rootView, so a direct caller decides
   * whether they are the same view.
   */
  public TopCpMatchLiveRoomBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull ImageView avatarImage,
      @NonNull ImageView cardBgImage, @NonNull ImageView cardShadowBgImage,
      @NonNull ImageView closeImage, @NonNull ImageView connectImage,
      @NonNull ImageView typeImage, @NonNull FrameLayout contentFrame,
      @NonNull UiKitSVGAImageView svgaAvatars, @NonNull TextView contentText,
      @NonNull TextView joinText) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.avatarImage = avatarImage;
    this.cardBgImage = cardBgImage;
    this.cardShadowBgImage = cardShadowBgImage;
    this.closeImage = closeImage;
    this.connectImage = connectImage;
    this.typeImage = typeImage;
    this.contentFrame = contentFrame;
    this.svgaAvatars = svgaAvatars;
    this.contentText = contentText;
    this.joinText = joinText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopCpMatchLiveRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out here with id still set to the id just tried. If ivClose and
    // tv_join are both absent, the search stops at ivClose, and that is the name reported.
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

      id = R.id.ivCardShadowBgBg;
      ImageView cardShadowBgImage = ViewBindings.findChildViewById(rootView, id);
      if (cardShadowBgImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ivConnect;
      ImageView connectImage = ViewBindings.findChildViewById(rootView, id);
      if (connectImage == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView typeImage = ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      // The root itself fills contentFrame with no lookup, so id is not updated. A root that is
      // not a FrameLayout throws ClassCastException right here, before svgaAvatars, tvContent and
      // tv_join are checked.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.svgaAvatars;
      UiKitSVGAImageView svgaAvatars = ViewBindings.findChildViewById(rootView, id);
      if (svgaAvatars == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView joinText = ViewBindings.findChildViewById(rootView, id);
      if (joinText == null) {
        break missingId;
      }

      // The root passes the same FrameLayout cast a second time, for rootView.
      return new TopCpMatchLiveRoomBinding((FrameLayout) rootView, backgroundLayout, avatarImage,
          cardBgImage, cardShadowBgImage, closeImage, connectImage, typeImage, contentFrame,
          svgaAvatars, contentText, joinText);
    }
    // Maps the numeric id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
