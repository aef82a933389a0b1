/*
 * Binds a chat row containing an avatar, a time label, RelativeLayouts under system_btn and
 * system_rl, an icon image and title and content text views, all below a ConstraintLayout root.
 * bind is the usual entry point: it takes an inflated root, resolves the seven children by id, and
 * calls the constructor with them. The fields are final and public, so the row's views are fixed
 * for the binding's lifetime. A single missing child makes bind throw and name that child's
 * resource.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.UiKitAvatarView;
import com.cydanix.msg.msg_api.R;

/**
 * Holds no state beyond the root and its children, so bind can be called again on a recycled root
 * to get a fresh instance.
 */
public final class MsgItemHolderDeskTopButtonStepRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView customAvatarWithRole;

  @NonNull
  public final TextView msgItemTime;

  @NonNull
  public final RelativeLayout systemBtn;

  @NonNull
  public final ImageView systemImageIcon;

  @NonNull
  public final RelativeLayout systemRl;

  @NonNull
  public final TextView systemTitle;

  @NonNull
  public final TextView tvSystemContent;

  /**
   * Assigns fields only; rootView is kept as given, and getRoot returns the same object.
   */
  public MsgItemHolderDeskTopButtonStepRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView customAvatarWithRole, @NonNull TextView msgItemTime,
      @NonNull RelativeLayout systemBtn, @NonNull ImageView systemImageIcon,
      @NonNull RelativeLayout systemRl, @NonNull TextView systemTitle,
      @NonNull TextView tvSystemContent) {
    this.rootView = rootView;
    this.customAvatarWithRole = customAvatarWithRole;
    this.msgItemTime = msgItemTime;
    this.systemBtn = systemBtn;
    this.systemImageIcon = systemImageIcon;
    this.systemRl = systemRl;
    this.systemTitle = systemTitle;
    this.tvSystemContent = tvSystemContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemHolderDeskTopButtonStepRightBinding bind(@NonNull View rootView) {
    // Assigned at each step before the search, so after a break it identifies the failed view.
    int id;
    missingId: {
      id = R.id.customAvatarWithRole;
      UiKitAvatarView customAvatarWithRole = ViewBindings.findChildViewById(rootView, id);
      if (customAvatarWithRole == null) {
        break missingId;
      }

      id = R.id.msg_item_time;
      TextView msgItemTime = ViewBindings.findChildViewById(rootView, id);
      if (msgItemTime == null) {
        break missingId;
      }

      // system_btn and system_rl are both RelativeLayouts, so only their ids keep them apart;
      // sharing one id would bind the same view to both fields.
      id = R.id.system_btn;
      RelativeLayout systemBtn = ViewBindings.findChildViewById(rootView, id);
      if (systemBtn == null) {
        break missingId;
      }

      id = R.id.system_image_icon;
      ImageView systemImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (systemImageIcon == null) {
        break missingId;
      }

      id = R.id.system_rl;
      RelativeLayout systemRl = ViewBindings.findChildViewById(rootView, id);
      if (systemRl == null) {
        break missingId;
      }

      id = R.id.system_title;
      TextView systemTitle = ViewBindings.findChildViewById(rootView, id);
      if (systemTitle == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, control falls through to the return below and never reaches
      // the exception.
      id = R.id.tv_system_content;
      TextView tvSystemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after the search, so a root of another type throws
      // ClassCastException even though every child was found.
      return new MsgItemHolderDeskTopButtonStepRightBinding((ConstraintLayout) rootView,
          customAvatarWithRole, msgItemTime, systemBtn, systemImageIcon, systemRl, systemTitle,
          tvSystemContent);
    }
    // Turns the failed numeric id into a "package:id/name" string for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
