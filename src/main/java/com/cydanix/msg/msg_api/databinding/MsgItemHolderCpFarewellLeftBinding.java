/*
 * Binds a chat row with an avatar, an image, a nested ConstraintLayout named layout_gift, and
 * three text views for the time, a description and a price. The bind method resolves all six
 * children from an inflated ConstraintLayout root in a fixed order and passes them to the
 * constructor. The resulting object holds them in public final fields for the caller to fill. A
 * missing child ends binding with a NullPointerException that names the resource, so a layout and
 * this class must keep the same ids.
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

public final class MsgItemHolderCpFarewellLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView customAvatarWithRole;

  @NonNull
  public final ImageView ivGift;

  /**
   * Separate from rootView even though both are ConstraintLayouts; it is found by id below the
   * root.
   */
  @NonNull
  public final ConstraintLayout layoutGift;

  @NonNull
  public final TextView msgItemTime;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  /**
   * Assigns the seven references unchanged; nothing checks that they share one view tree.
   */
  public MsgItemHolderCpFarewellLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView customAvatarWithRole, @NonNull ImageView ivGift,
      @NonNull ConstraintLayout layoutGift, @NonNull TextView msgItemTime,
      @NonNull TextView tvDesc, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.customAvatarWithRole = customAvatarWithRole;
    this.ivGift = ivGift;
    this.layoutGift = layoutGift;
    this.msgItemTime = msgItemTime;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemHolderCpFarewellLeftBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order avatar, iv_gift, layout_gift, msg_item_time, tv_desc, tv_price. For
    // example, if both tv_desc and tv_price are absent, the search stops at tv_desc and the
    // message names only that id.
    missingId: {
      id = R.id.customAvatarWithRole;
      UiKitAvatarView customAvatarWithRole = ViewBindings.findChildViewById(rootView, id);
      if (customAvatarWithRole == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.layout_gift;
      ConstraintLayout layoutGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutGift == null) {
        break missingId;
      }

      id = R.id.msg_item_time;
      TextView msgItemTime = ViewBindings.findChildViewById(rootView, id);
      if (msgItemTime == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Casting the root happens after all children are found, so a root of the wrong type
      // surfaces as ClassCastException rather than the missing-view error.
      return new MsgItemHolderCpFarewellLeftBinding((ConstraintLayout) rootView,
          customAvatarWithRole, ivGift, layoutGift, msgItemTime, tvDesc, tvPrice);
    }
    // id still holds the value from the failed step, which turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
