/*
 * Binds a chat row with an avatar, a time label, two RelativeLayouts (system_btn and system_rl),
 * an icon ImageView and two text views for a title and content. The static bind method is the
 * entry point. It takes a view inflated from the matching layout, finds the seven children by id
 * in a fixed order, then builds the binding through the constructor. Callers use the public final
 * fields to fill or wire the row. Binding either succeeds completely or throws, so no instance
 * ever exists with a missing view.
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

public final class MsgItemHolderDeskTopButtonStepLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView customAvatarWithRole;

  /**
   * The same msg_item_time id appears in the other row bindings, so code that sets the time can
   * work across them.
   */
  @NonNull
  public final TextView msgItemTime;

  /**
   * Typed as RelativeLayout, so a view under system_btn of another class makes bind fail with
   * ClassCastException.
   */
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
   * Eight arguments in a fixed order; swapping two of the same type, such as systemBtn and
   * systemRl or systemTitle and tvSystemContent, would compile but point the fields at the wrong
   * views.
   */
  public MsgItemHolderDeskTopButtonStepLeftBinding(@NonNull ConstraintLayout rootView,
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
  public static MsgItemHolderDeskTopButtonStepLeftBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the failure path can report it.
    int id;
    missingId: {
      // Seven lookups run in order: avatar, time, system_btn, system_image_icon, system_rl,
      // system_title, tv_system_content. If system_rl were the first one missing, the first four
      // lookups succeed and the fifth breaks out with id equal to R.id.system_rl.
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

      id = R.id.tv_system_content;
      TextView tvSystemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemContent == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the root is cast rather than searched, so it
      // must itself be a ConstraintLayout.
      return new MsgItemHolderDeskTopButtonStepLeftBinding((ConstraintLayout) rootView,
          customAvatarWithRole, msgItemTime, systemBtn, systemImageIcon, systemRl, systemTitle,
          tvSystemContent);
    }
    // Looks up the name of the id that failed, so the message reads like "Missing required view
    // with ID: <package>:id/system_rl".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
