/*
 * Connects the common dialog layout to typed fields for its title, description texts, countdown,
 * checkbox row and button views. inflate builds the tree, optionally attaches it, and passes the
 * root to bind. bind searches for fifteen children by ID in a fixed order and stops at the first
 * one absent, throwing a NullPointerException that names it. The root must be a ConstraintLayout,
 * because it is cast and stored both as rootView and as dialogRoot.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.R;

public final class UikitFragmentCommonDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBig1;

  @NonNull
  public final TextView btnBig2;

  @NonNull
  public final TextView btnSmall;

  @NonNull
  public final TextView btnTxt;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView checkboxTxt;

  /**
   * Looked up by the ID cl_dialog_base but typed as LinearLayout. The view at that ID must be a
   * LinearLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout clDialogBase;

  /**
   * Not a child: bind assigns the root itself here, so this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final TextView leftBtn;

  @NonNull
  public final LinearLayout llBtnContainer;

  @NonNull
  public final LinearLayout llCheckboxContainer;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescBig;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views as given, without checks; bind is the path that confirms each one exists
   * before calling this.
   */
  public UikitFragmentCommonDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBig1, @NonNull TextView btnBig2, @NonNull TextView btnSmall,
      @NonNull TextView btnTxt, @NonNull CheckBox checkbox, @NonNull TextView checkboxTxt,
      @NonNull LinearLayout clDialogBase, @NonNull ConstraintLayout dialogRoot,
      @NonNull TextView leftBtn, @NonNull LinearLayout llBtnContainer,
      @NonNull LinearLayout llCheckboxContainer, @NonNull TextView rightBtn,
      @NonNull TextView tvCountDown, @NonNull TextView tvDesc, @NonNull TextView tvDescBig,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBig1 = btnBig1;
    this.btnBig2 = btnBig2;
    this.btnSmall = btnSmall;
    this.btnTxt = btnTxt;
    this.checkbox = checkbox;
    this.checkboxTxt = checkboxTxt;
    this.clDialogBase = clDialogBase;
    this.dialogRoot = dialogRoot;
    this.leftBtn = leftBtn;
    this.llBtnContainer = llBtnContainer;
    this.llCheckboxContainer = llCheckboxContainer;
    this.rightBtn = rightBtn;
    this.tvCountDown = tvCountDown;
    this.tvDesc = tvDesc;
    this.tvDescBig = tvDescBig;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitFragmentCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without adding the
    // view. The view is added below only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.uikit_fragment_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitFragmentCommonDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each lookup assigns id before searching, so after a break the variable names exactly the
      // view that was missing. A view that is present but of another type fails the generic
      // assignment with ClassCastException instead.
      id = R.id.btn_big1;
      TextView btnBig1 = ViewBindings.findChildViewById(rootView, id);
      if (btnBig1 == null) {
        break missingId;
      }

      id = R.id.btn_big2;
      TextView btnBig2 = ViewBindings.findChildViewById(rootView, id);
      if (btnBig2 == null) {
        break missingId;
      }

      id = R.id.btn_small;
      TextView btnSmall = ViewBindings.findChildViewById(rootView, id);
      if (btnSmall == null) {
        break missingId;
      }

      id = R.id.btn_txt;
      TextView btnTxt = ViewBindings.findChildViewById(rootView, id);
      if (btnTxt == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox_txt;
      TextView checkboxTxt = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTxt == null) {
        break missingId;
      }

      id = R.id.cl_dialog_base;
      LinearLayout clDialogBase = ViewBindings.findChildViewById(rootView, id);
      if (clDialogBase == null) {
        break missingId;
      }

      // The root itself becomes dialogRoot with no lookup, so this step cannot break out. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

      // leftBtn and rightBtn are camel-case IDs, unlike the underscored IDs around them, so keep
      // that spelling when editing the layout.
      id = R.id.leftBtn;
      TextView leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.ll_btn_container;
      LinearLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = R.id.ll_checkbox_container;
      LinearLayout llCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCheckboxContainer == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_big;
      TextView tvDescBig = ViewBindings.findChildViewById(rootView, id);
      if (tvDescBig == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same cast root fills both rootView and dialogRoot. Arguments follow the constructor's
      // order, so adding a view means editing both lists in step.
      return new UikitFragmentCommonDialogBinding((ConstraintLayout) rootView, btnBig1, btnBig2,
          btnSmall, btnTxt, checkbox, checkboxTxt, clDialogBase, dialogRoot, leftBtn,
          llBtnContainer, llCheckboxContainer, rightBtn, tvCountDown, tvDesc, tvDescBig, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
