/*
 * Wraps the choice_relation_dialog layout so callers reach its root LinearLayout and its two
 * FrameLayout children through typed fields. inflate creates the view tree and hands it to bind.
 * bind looks up each child by id and fails fast, naming the first id it cannot find.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.msg_api.R;

public final class ChoiceRelationDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout ivCp;

  @NonNull
  public final FrameLayout ivOther;

  public ChoiceRelationDialogBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout ivCp,
      @NonNull FrameLayout ivOther) {
    this.rootView = rootView;
    this.ivCp = ivCp;
    this.ivOther = ivOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceRelationDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break out of this labeled block leaves the
    // failing id behind for the message below; for example, if iv_cp is found but iv_other is not,
    // the exception names iv_other.
    missingId: {
      id = R.id.iv_cp;
      FrameLayout ivCp = ViewBindings.findChildViewById(rootView, id);
      if (ivCp == null) {
        break missingId;
      }

      id = R.id.iv_other;
      FrameLayout ivOther = ViewBindings.findChildViewById(rootView, id);
      if (ivOther == null) {
        break missingId;
      }

      return new ChoiceRelationDialogBinding((LinearLayout) rootView, ivCp, ivOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChoiceRelationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choice_relation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
