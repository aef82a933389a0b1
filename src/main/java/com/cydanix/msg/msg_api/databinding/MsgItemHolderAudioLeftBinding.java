/*
 * Wraps one inflated chat row whose root is a ConstraintLayout and exposes typed references to its
 * avatar view, send-failure image, AudioView and time label. The static bind method takes the
 * already inflated root, looks up each required child by resource id, and passes the results to
 * the constructor. The instance then only holds those references, so every field points into the
 * same view tree as getRoot.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.UiKitAvatarView;
import com.cydanix.msg.msg_api.R;
import com.cydanix.msg.msg_api.view.AudioView;

public final class MsgItemHolderAudioLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView customAvatarWithRole;

  @NonNull
  public final ImageView ivSendFail;

  @NonNull
  public final AudioView msgItemAudio;

  @NonNull
  public final TextView msgItemTime;

  /**
   * Stores the views exactly as passed, with no lookup or checks; NonNull is only an annotation
   * here, so a direct caller must supply views from the matching layout.
   */
  public MsgItemHolderAudioLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView customAvatarWithRole, @NonNull ImageView ivSendFail,
      @NonNull AudioView msgItemAudio, @NonNull TextView msgItemTime) {
    this.rootView = rootView;
    this.customAvatarWithRole = customAvatarWithRole;
    this.ivSendFail = ivSendFail;
    this.msgItemAudio = msgItemAudio;
    this.msgItemTime = msgItemTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemHolderAudioLeftBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so a break leaves id naming the view that
    // was not found. Checking stops at the first miss, so only that one is reported even if
    // several are absent.
    missingId: {
      id = R.id.customAvatarWithRole;
      UiKitAvatarView customAvatarWithRole = ViewBindings.findChildViewById(rootView, id);
      if (customAvatarWithRole == null) {
        break missingId;
      }

      id = R.id.iv_send_fail;
      ImageView ivSendFail = ViewBindings.findChildViewById(rootView, id);
      if (ivSendFail == null) {
        break missingId;
      }

      id = R.id.msg_item_audio;
      AudioView msgItemAudio = ViewBindings.findChildViewById(rootView, id);
      if (msgItemAudio == null) {
        break missingId;
      }

      id = R.id.msg_item_time;
      TextView msgItemTime = ViewBindings.findChildViewById(rootView, id);
      if (msgItemTime == null) {
        break missingId;
      }

      return new MsgItemHolderAudioLeftBinding((ConstraintLayout) rootView, customAvatarWithRole,
          ivSendFail, msgItemAudio, msgItemTime);
    }
    // Builds a message such as "Missing required view with ID: <package>:id/iv_send_fail" when the
    // send-failure image is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
