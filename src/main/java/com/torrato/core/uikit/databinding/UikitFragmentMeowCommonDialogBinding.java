/*
 * Connects the simpler common dialog layout to typed fields: a title, two description texts, and a
 * left and right button inside a button container. inflate builds the tree, optionally attaches
 * it, and gives the root to bind. bind checks seven children by ID in order and throws a
 * NullPointerException naming the first absent one. The root must be a ConstraintLayout; it is
 * cast once and stored as both rootView and dialogRoot.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.R;

public final class UikitFragmentMeowCommonDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clDialogBase;

  /**
   * Same object as rootView; bind fills it from the root rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final TextView leftBtn;

  @NonNull
  public final LinearLayout llBtnContainer;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescBig;

  @NonNull
  public final TextView tvTitle;

  public UikitFragmentMeowCommonDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clDialogBase, @NonNull ConstraintLayout dialogRoot,
      @NonNull TextView leftBtn, @NonNull LinearLayout llBtnContainer, @NonNull TextView rightBtn,
      @NonNull TextView tvDesc, @NonNull TextView tvDescBig, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clDialogBase = clDialogBase;
    this.dialogRoot = dialogRoot;
    this.leftBtn = leftBtn;
    this.llBtnContainer = llBtnContainer;
    this.rightBtn = rightBtn;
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
  public static UikitFragmentMeowCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view, while a non-null parent still gives
    // layout params. The add below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.uikit_fragment_meow_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitFragmentMeowCommonDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is set before each search so that after a break it names the missing view. The generic
      // lookup's cast throws ClassCastException if the view at the ID has another type.
      id = R.id.cl_dialog_base;
      LinearLayout clDialogBase = ViewBindings.findChildViewById(rootView, id);
      if (clDialogBase == null) {
        break missingId;
      }

      // Taken from the root without a search, so this step can never lead to the missing-view
      // path.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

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

      id = R.id.rightBtn;
      TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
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

      return new UikitFragmentMeowCommonDialogBinding((ConstraintLayout) rootView, clDialogBase,
          dialogRoot, leftBtn, llBtnContainer, rightBtn, tvDesc, tvDescBig, tvTitle);
    }
    // Only reached through a break; the message carries the resource name of the last ID assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
