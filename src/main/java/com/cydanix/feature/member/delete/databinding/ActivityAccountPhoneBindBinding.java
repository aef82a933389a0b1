/*
 * Binds the activity_account_phone_bind layout: under a FrameLayout root, bind finds a button, a
 * back ImageView, a title-bar RelativeLayout and three TextViews, then passes them to the
 * constructor. Callers either use inflate, which creates the tree and then binds it, or call bind
 * on a view they already have. Both paths return the same six child references or throw a
 * NullPointerException naming the first missing id.
 */
package com.cydanix.feature.member.delete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.feature.member.delete.R;

public final class ActivityAccountPhoneBindBinding implements ViewBinding {
  /**
   * Also returned by getRoot; bind casts the root to FrameLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnChangePhone;

  /**
   * iv_back, rl_titlebar, tv_title and tv_phone_number are also looked up by
   * ActivityAccountPhoneChangeBinding and share one int each in this R class. bind searches only
   * under the given root, so each binding picks up its own screen's views.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final TextView tvBindDesc;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvTitle;

  public ActivityAccountPhoneBindBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnChangePhone, @NonNull ImageView ivBack, @NonNull RelativeLayout rlTitlebar,
      @NonNull TextView tvBindDesc, @NonNull TextView tvPhoneNumber, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnChangePhone = btnChangePhone;
    this.ivBack = ivBack;
    this.rlTitlebar = rlTitlebar;
    this.tvBindDesc = tvBindDesc;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * false keeps the inflater returning this layout's root rather than parent; attaching is done
   * afterwards, and only when attachToParent is true, in which case parent must be non-null.
   */
  @NonNull
  public static ActivityAccountPhoneBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_phone_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from btn_change_phone to tv_title in field order. Example: if both tv_bind_desc
   * and tv_title are missing, the exception names tv_bind_desc because it is checked first.
   */
  @NonNull
  public static ActivityAccountPhoneBindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_change_phone;
      Button btnChangePhone = (Button) rootView.findViewById(id);
      if (btnChangePhone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_titlebar;
      RelativeLayout rlTitlebar = (RelativeLayout) rootView.findViewById(id);
      if (rlTitlebar == null) {
        break missingId;
      }

      id = R.id.tv_bind_desc;
      TextView tvBindDesc = (TextView) rootView.findViewById(id);
      if (tvBindDesc == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = (TextView) rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The six children are passed in the constructor's parameter order; the three TextViews
      // share a type, so swapping their positions would still compile.
      return new ActivityAccountPhoneBindBinding((FrameLayout) rootView, btnChangePhone, ivBack,
          rlTitlebar, tvBindDesc, tvPhoneNumber, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
