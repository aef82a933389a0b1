/*
 * Binds the msg_dialog_accompany_you layout, whose root is a FrameLayout holding three ImageViews
 * and three TextViews with ids spelled the same as the fields. inflate builds the tree and passes
 * it to bind. bind resolves all six children in order and either returns the binding or throws,
 * naming the first id that is absent.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.msg_api.R;

public final class MsgDialogAccompanyYouBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast from the view given to bind, so bind requires that view to be a
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivFullBg;

  @NonNull
  public final ImageView ivLeftAvatar;

  @NonNull
  public final ImageView ivRightAvatar;

  @NonNull
  public final TextView tvAccompanyYou;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGiveUp;

  public MsgDialogAccompanyYouBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFullBg,
      @NonNull ImageView ivLeftAvatar, @NonNull ImageView ivRightAvatar,
      @NonNull TextView tvAccompanyYou, @NonNull TextView tvContent, @NonNull TextView tvGiveUp) {
    this.rootView = rootView;
    this.ivFullBg = ivFullBg;
    this.ivLeftAvatar = ivLeftAvatar;
    this.ivRightAvatar = ivRightAvatar;
    this.tvAccompanyYou = tvAccompanyYou;
    this.tvContent = tvContent;
    this.tvGiveUp = tvGiveUp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgDialogAccompanyYouBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching below the root. A null result breaks here with
    // that id kept, so with ivRightAvatar missing the three text view lookups never run and the
    // message names ivRightAvatar.
    missingId: {
      id = R.id.ivFullBg;
      ImageView ivFullBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFullBg == null) {
        break missingId;
      }

      id = R.id.ivLeftAvatar;
      ImageView ivLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatar == null) {
        break missingId;
      }

      id = R.id.ivRightAvatar;
      ImageView ivRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatar == null) {
        break missingId;
      }

      id = R.id.tvAccompanyYou;
      TextView tvAccompanyYou = ViewBindings.findChildViewById(rootView, id);
      if (tvAccompanyYou == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvGiveUp;
      TextView tvGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveUp == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a root that is not a
      // FrameLayout fails with ClassCastException instead of the missing-id message.
      return new MsgDialogAccompanyYouBinding((FrameLayout) rootView, ivFullBg, ivLeftAvatar,
          ivRightAvatar, tvAccompanyYou, tvContent, tvGiveUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MsgDialogAccompanyYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps layout params from the parent without adding the
    // view; the next step adds it only when attachToParent is true.
    View root = inflater.inflate(R.layout.msg_dialog_accompany_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
