/*
 * Binds a chat row laid out like the left-hand audio row: avatar, send-failure image, AudioView
 * and time label under a ConstraintLayout root. The flow is the same: bind resolves the four
 * children from an inflated root and hands them to the constructor, which stores them in public
 * final fields. It depends on no other shared state, so each bind call builds a new instance for
 * the view it is given.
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

public final class MsgItemHolderAudioRightBinding implements ViewBinding {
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
   * Only assigns fields; any view passed here is trusted to belong to the same inflated tree as
   * rootView.
   */
  public MsgItemHolderAudioRightBinding(@NonNull ConstraintLayout rootView,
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
  public static MsgItemHolderAudioRightBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the last id tried is still readable after a break.
    int id;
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

      // findChildViewById is generic, so the assignment casts to AudioView; a view of another type
      // under this id fails with ClassCastException rather than returning null.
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

      // Reached only when all four lookups succeed; the cast still throws ClassCastException if
      // the root passed in is not a ConstraintLayout.
      return new MsgItemHolderAudioRightBinding((ConstraintLayout) rootView, customAvatarWithRole,
          ivSendFail, msgItemAudio, msgItemTime);
    }
    // getResourceName gives the "package:type/entry" form, for example ending in id/msg_item_audio
    // when the audio view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
