/*
 * Gives typed access to the parts of a CardView-rooted card. bind looks up seven child views by id
 * under the root, reuses the root itself as cardContainer, and passes them all to a constructor
 * that only stores them. The first id not found ends bind with a NullPointerException that names
 * it, and getRoot returns the root.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.msg_api.R;

public final class TopFollowMeBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView closeImage;

  /**
   * The same object as rootView, because bind assigns both from the root.
   */
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final TextView followDescText;

  @NonNull
  public final TextView followBackText;

  @NonNull
  public final TextView nicknameText;

  /**
   * Stores the arguments as given, with no null or type checks. Only bind guarantees that
   * cardContainer and rootView are the same view.
   */
  public TopFollowMeBinding(@NonNull CardView rootView, @NonNull FrameLayout avatarFrame,
      @NonNull ImageView avatarImage, @NonNull ImageView closeImage,
      @NonNull CardView cardContainer, @NonNull TextView countDownText,
      @NonNull TextView followDescText, @NonNull TextView followBackText,
      @NonNull TextView nicknameText) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.avatarImage = avatarImage;
    this.closeImage = closeImage;
    this.cardContainer = cardContainer;
    this.countDownText = countDownText;
    this.followDescText = followDescText;
    this.followBackText = followBackText;
    this.nicknameText = nicknameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The root must be a CardView. The cast for cardContainer runs after the first three lookups, so
   * a different root type throws ClassCastException before the countdown and text views are
   * checked.
   */
  @NonNull
  public static TopFollowMeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Breaking out skips the return, and id then holds the last id tried. For example, it holds
    // R.id.iv_close when both avatar views exist but the close image does not.
    missingId: {
      id = R.id.flAvatar;
      FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // No lookup happens here, so id is left at R.id.iv_close and a break cannot come from this
      // step.
      CardView cardContainer = (CardView) rootView;

      id = R.id.tv_count_down;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.tv_folllow_desc;
      TextView followDescText = ViewBindings.findChildViewById(rootView, id);
      if (followDescText == null) {
        break missingId;
      }

      id = R.id.tv_follow_back;
      TextView followBackText = ViewBindings.findChildViewById(rootView, id);
      if (followBackText == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      // Casts the root again for rootView. By this point it has already passed the same cast
      // above.
      return new TopFollowMeBinding((CardView) rootView, avatarFrame, avatarImage, closeImage,
          cardContainer, countDownText, followDescText, followBackText, nicknameText);
    }
    // Resolves the int id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
