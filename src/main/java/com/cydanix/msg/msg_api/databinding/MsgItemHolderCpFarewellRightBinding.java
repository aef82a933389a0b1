/*
 * Binds a chat row holding an avatar, an image, a nested layout_gift ConstraintLayout and text
 * views for the time, description and price. bind searches an inflated ConstraintLayout root for
 * the six children and passes them to the constructor, whose public final fields callers then
 * read. The class keeps no other state. Its ids and view types must match the layout, since any
 * mismatch makes binding throw instead of returning a partial result.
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

public final class MsgItemHolderCpFarewellRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView customAvatarWithRole;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ConstraintLayout layoutGift;

  @NonNull
  public final TextView msgItemTime;

  @NonNull
  public final TextView tvDesc;

  /**
   * Like every field here, set once in the constructor and never reassigned, since it is final.
   */
  @NonNull
  public final TextView tvPrice;

  /**
   * Performs no lookup; use bind when starting from an inflated root view.
   */
  public MsgItemHolderCpFarewellRightBinding(@NonNull ConstraintLayout rootView,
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
  public static MsgItemHolderCpFarewellRightBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block, not a loop: any failed lookup jumps past the return to the error path
    // below.
    missingId: {
      id = R.id.customAvatarWithRole;
      UiKitAvatarView customAvatarWithRole = ViewBindings.findChildViewById(rootView, id);
      if (customAvatarWithRole == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      // A view under iv_gift that is not an ImageView causes ClassCastException on this
      // assignment, because findChildViewById returns an unchecked generic type.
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

      // All six children were found; the root itself is cast, so it must be a ConstraintLayout.
      return new MsgItemHolderCpFarewellRightBinding((ConstraintLayout) rootView,
          customAvatarWithRole, ivGift, layoutGift, msgItemTime, tvDesc, tvPrice);
    }
    // Only the first missing id in check order is named, e.g. layout_gift when both it and
    // tv_price are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
