/*
 * Binds the activity_account_phone_change layout under a LinearLayout root to fifteen child
 * references: an OK button, two EditTexts, back and clear ImageViews, two plain views line1 and
 * line2, three RelativeLayouts and five TextViews. inflate creates the tree and calls bind. bind
 * looks each child up by id in field order, casts it, and throws a NullPointerException naming the
 * first id that finds nothing. The resulting object holds only these final references; no method
 * changes them.
 */
package com.cydanix.feature.member.delete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.feature.member.delete.R;

public final class ActivityAccountPhoneChangeBinding implements ViewBinding {
  /**
   * Unlike the other layouts here this root is a LinearLayout, and bind casts to that type, so a
   * different root type throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * This EditText under et_phone_number is a different view from tvPhoneNumber, a TextView under
   * tv_phone_number; each has its own id and type.
   */
  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etVerifyNumber;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearPhoneNumber;

  /**
   * line1 and line2 are kept as plain View, so any view type at those ids is accepted.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RelativeLayout loginEditLayout;

  @NonNull
  public final RelativeLayout loginVerifyLayout;

  @NonNull
  public final RelativeLayout rlTitlebar;

  @NonNull
  public final TextView tvDesc;

  /**
   * Typed as TextView, so the layout need not use a Button at tv_get_verify; any TextView subclass
   * passes the cast.
   */
  @NonNull
  public final TextView tvGetVerify;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVerifyNum;

  /**
   * bind passes all sixteen arguments by position. Reordering these parameters without changing
   * that call would still compile while swapping same-typed views, for example line1 with line2 or
   * any two of the five TextViews.
   */
  public ActivityAccountPhoneChangeBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull EditText etPhoneNumber, @NonNull EditText etVerifyNumber, @NonNull ImageView ivBack,
      @NonNull ImageView ivClearPhoneNumber, @NonNull View line1, @NonNull View line2,
      @NonNull RelativeLayout loginEditLayout, @NonNull RelativeLayout loginVerifyLayout,
      @NonNull RelativeLayout rlTitlebar, @NonNull TextView tvDesc, @NonNull TextView tvGetVerify,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvTitle, @NonNull TextView tvVerifyNum) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerifyNumber = etVerifyNumber;
    this.ivBack = ivBack;
    this.ivClearPhoneNumber = ivClearPhoneNumber;
    this.line1 = line1;
    this.line2 = line2;
    this.loginEditLayout = loginEditLayout;
    this.loginVerifyLayout = loginVerifyLayout;
    this.rlTitlebar = rlTitlebar;
    this.tvDesc = tvDesc;
    this.tvGetVerify = tvGetVerify;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvTitle = tvTitle;
    this.tvVerifyNum = tvVerifyNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise; passing false to the inflater keeps its return value as this layout's root.
   */
  @NonNull
  public static ActivityAccountPhoneChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_phone_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so the error always names the earliest missing view. Example: if
   * everything up to line1 is found but line2 is not, the block breaks with id equal to
   * R.id.line2.
   */
  @NonNull
  public static ActivityAccountPhoneChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = (Button) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      // A view at et_phone_number that is not an EditText throws ClassCastException here, before
      // any later id is checked.
      EditText etPhoneNumber = (EditText) rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_verify_number;
      EditText etVerifyNumber = (EditText) rootView.findViewById(id);
      if (etVerifyNumber == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear_phone_number;
      ImageView ivClearPhoneNumber = (ImageView) rootView.findViewById(id);
      if (ivClearPhoneNumber == null) {
        break missingId;
      }

      // No cast here, so only absence can stop binding at line1 or line2.
      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.login_edit_layout;
      RelativeLayout loginEditLayout = (RelativeLayout) rootView.findViewById(id);
      if (loginEditLayout == null) {
        break missingId;
      }

      id = R.id.login_verify_layout;
      RelativeLayout loginVerifyLayout = (RelativeLayout) rootView.findViewById(id);
      if (loginVerifyLayout == null) {
        break missingId;
      }

      id = R.id.rl_titlebar;
      RelativeLayout rlTitlebar = (RelativeLayout) rootView.findViewById(id);
      if (rlTitlebar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_get_verify;
      TextView tvGetVerify = (TextView) rootView.findViewById(id);
      if (tvGetVerify == null) {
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

      id = R.id.tv_verify_num;
      TextView tvVerifyNum = (TextView) rootView.findViewById(id);
      if (tvVerifyNum == null) {
        break missingId;
      }

      // The root's type is checked last, after all fifteen child lookups have succeeded.
      return new ActivityAccountPhoneChangeBinding((LinearLayout) rootView, btnOk, etPhoneNumber,
          etVerifyNumber, ivBack, ivClearPhoneNumber, line1, line2, loginEditLayout,
          loginVerifyLayout, rlTitlebar, tvDesc, tvGetVerify, tvPhoneNumber, tvTitle, tvVerifyNum);
    }
    // getResourceName expands the int id to its full resource name, which makes the exception say
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
