/*
 * Gives typed access to the activity_phone_authentication layout, whose root is a LinearLayout.
 * inflate creates the tree and forwards its root to bind. bind resolves six child views, among
 * them the verification-code EditText and the confirm TextView, and stops at the first missing id
 * with a NullPointerException. Only a binding whose fields are all non-null is ever returned.
 */
package com.cydanix.feature.member.delete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.feature.member.delete.R;

public final class ActivityPhoneAuthenticationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final TextView tvAuthenticationTips;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Keeps the references without checking them. bind is the path that guarantees none is null.
   */
  public ActivityPhoneAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etVerifyCode, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlTitlebar, @NonNull TextView tvAuthenticationTips,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etVerifyCode = etVerifyCode;
    this.ivBack = ivBack;
    this.rlTitlebar = rlTitlebar;
    this.tvAuthenticationTips = tvAuthenticationTips;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent, while
    // parent still supplies the layout params. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_phone_authentication, parent, false);
    // A null parent with attachToParent true fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneAuthenticationBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.et_verify_code;
      EditText etVerifyCode = rootView.findViewById(id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_titlebar;
      RelativeLayout rlTitlebar = rootView.findViewById(id);
      if (rlTitlebar == null) {
        break missingId;
      }

      id = R.id.tv_authentication_tips;
      TextView tvAuthenticationTips = rootView.findViewById(id);
      if (tvAuthenticationTips == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after all six lookups return a view. The root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new ActivityPhoneAuthenticationBinding((LinearLayout) rootView, etVerifyCode, ivBack,
          rlTitlebar, tvAuthenticationTips, tvConfirm, tvTitle);
    }
    // id holds the last id tried. For example, if et_verify_code exists but iv_back does not, the
    // message names iv_back by its full resource name, and the lookups for rl_titlebar onward are
    // skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
