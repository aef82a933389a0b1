/*
 * Binds the dialog_sensitive layout: a root ConstraintLayout holding four TextViews, two of them
 * with the ids bt_negative and bt_positive. inflate builds the tree and passes it to bind. bind
 * resolves the four children in a fixed order, then casts the root and constructs the binding.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.msg_api.R;

public final class DialogSensitiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btNegative;

  @NonNull
  public final TextView btPositive;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public DialogSensitiveBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btNegative,
      @NonNull TextView btPositive, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btNegative = btNegative;
    this.btPositive = btPositive;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSensitiveBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so the first null breaks out with id naming
    // that view; if both bt_negative and tv_title were absent, only bt_negative is reported.
    missingId: {
      id = R.id.bt_negative;
      TextView btNegative = ViewBindings.findChildViewById(rootView, id);
      if (btNegative == null) {
        break missingId;
      }

      id = R.id.bt_positive;
      TextView btPositive = ViewBindings.findChildViewById(rootView, id);
      if (btPositive == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all four children are found, so a wrong root type fails
      // with ClassCastException rather than the missing-id message.
      return new DialogSensitiveBinding((ConstraintLayout) rootView, btNegative, btPositive,
          tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogSensitiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params, then adds the view
    // once if attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_sensitive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
