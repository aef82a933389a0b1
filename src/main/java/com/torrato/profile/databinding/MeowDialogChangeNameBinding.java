/*
 * Binds the change-name dialog layout to typed fields. inflate builds the view tree from
 * R.layout.meow_dialog_change_name and hands it to bind, which looks up each required child by id
 * and passes them all to the constructor. Every field is final, so the binding is fixed once
 * built, and getRoot returns the RelativeLayout at the top of the tree. Calling bind directly on a
 * view inflated elsewhere skips inflation but runs the same checks, so both entry points yield a
 * fully populated binding or throw.
 */
package com.torrato.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrato.profile.R;

public final class MeowDialogChangeNameBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clBtn;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final Space spaceAnchor;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  public MeowDialogChangeNameBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clBtn, @NonNull ConstraintLayout clContainer,
      @NonNull EditText etInput, @NonNull ImageView ivClose, @NonNull ImageView ivCoin,
      @NonNull Space spaceAnchor, @NonNull TextView tvBtn, @NonNull TextView tvCoin,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBtn = clBtn;
    this.clContainer = clContainer;
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.ivCoin = ivCoin;
    this.spaceAnchor = spaceAnchor;
    this.tvBtn = tvBtn;
    this.tvCoin = tvCoin;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowDialogChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build the root's layout params
    // from the parent without adding it yet; the optional add happens just below.
    View root = inflater.inflate(R.layout.meow_dialog_change_name, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ten child views in a fixed order and stops at the first one not found, so with
   * cl_btn and tv_title both absent the message names cl_btn.
   */
  @NonNull
  public static MeowDialogChangeNameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_btn;
      ConstraintLayout clBtn = (ConstraintLayout) rootView.findViewById(id);
      if (clBtn == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = (ConstraintLayout) rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = (EditText) rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = (ImageView) rootView.findViewById(id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.space_anchor;
      Space spaceAnchor = (Space) rootView.findViewById(id);
      if (spaceAnchor == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = (TextView) rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = (TextView) rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so a layout whose top element is not a
      // RelativeLayout fails here with a ClassCastException rather than the missing-view error.
      return new MeowDialogChangeNameBinding((RelativeLayout) rootView, clBtn, clContainer, etInput,
          ivClose, ivCoin, spaceAnchor, tvBtn, tvCoin, tvDesc, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/name form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
