/*
 * Gives typed access to the views of the activity_account_safe layout. inflate builds the view
 * tree and passes its root to bind. bind looks up seven child views by id in a fixed order and
 * hands them, with the root cast to RelativeLayout, to the constructor. If any of those ids is
 * absent, the result is a NullPointerException that names the missing id, never a partly filled
 * binding.
 */
package com.cydanix.feature.member.delete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.feature.member.delete.R;
import com.cydanix.member.common.view.MoreCommonItem;

public final class ActivityAccountSafeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MoreCommonItem itemChangPhone;

  @NonNull
  public final MoreCommonItem itemRealAuth;

  @NonNull
  public final MoreCommonItem itemSafeGuide;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlAccountLogout;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final TextView tvTitle;

  public ActivityAccountSafeBinding(@NonNull RelativeLayout rootView,
      @NonNull MoreCommonItem itemChangPhone, @NonNull MoreCommonItem itemRealAuth,
      @NonNull MoreCommonItem itemSafeGuide, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlAccountLogout, @NonNull RelativeLayout rlTitlebar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemChangPhone = itemChangPhone;
    this.itemRealAuth = itemRealAuth;
    this.itemSafeGuide = itemSafeGuide;
    this.ivBack = ivBack;
    this.rlAccountLogout = rlAccountLogout;
    this.rlTitlebar = rlTitlebar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while returning the layout's own root instead of the parent, which is what bind expects.
    // Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_account_safe, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSafeBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.item_chang_phone;
      MoreCommonItem itemChangPhone = rootView.findViewById(id);
      if (itemChangPhone == null) {
        break missingId;
      }

      id = R.id.item_real_auth;
      MoreCommonItem itemRealAuth = rootView.findViewById(id);
      if (itemRealAuth == null) {
        break missingId;
      }

      id = R.id.item_safe_guide;
      MoreCommonItem itemSafeGuide = rootView.findViewById(id);
      if (itemSafeGuide == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_account_logout;
      RelativeLayout rlAccountLogout = rootView.findViewById(id);
      if (rlAccountLogout == null) {
        break missingId;
      }

      id = R.id.rl_titlebar;
      RelativeLayout rlTitlebar = rootView.findViewById(id);
      if (rlTitlebar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups have succeeded. The cast throws ClassCastException if
      // the given root is not a RelativeLayout.
      return new ActivityAccountSafeBinding((RelativeLayout) rootView, itemChangPhone, itemRealAuth,
          itemSafeGuide, ivBack, rlAccountLogout, rlTitlebar, tvTitle);
    }
    // Example: if item_chang_phone is found but item_real_auth is not, id still holds
    // R.id.item_real_auth here. The message then ends with its full resource name in
    // package:id/item_real_auth form, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
