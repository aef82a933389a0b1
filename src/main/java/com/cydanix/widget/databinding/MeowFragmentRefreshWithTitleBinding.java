/*
 * Binds the meow_fragment_refresh_with_title layout: a ConstraintLayout root with a back image, a
 * title text and a Guideline. inflate builds the tree unattached, adds it to the parent only on
 * request, and passes the root to bind. bind resolves the three ids in order and returns a binding
 * only when all are present. Otherwise it throws with the first missing id's resource name.
 */
package com.cydanix.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.widget.R;

public final class MeowFragmentRefreshWithTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Guideline guideLine;

  public MeowFragmentRefreshWithTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull Guideline guideLine) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.guideLine = guideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowFragmentRefreshWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root for bind. With attachToParent true, a null
    // parent makes parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.meow_fragment_refresh_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowFragmentRefreshWithTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.meow_iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.meow_tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_guide_line;
      // The guideline is checked last, so a layout missing both the title and the guideline
      // reports only meow_tv_title.
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a layout with any other root type throws
      // ClassCastException here.
      return new MeowFragmentRefreshWithTitleBinding((ConstraintLayout) rootView, ivBack, tvTitle,
          guideLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
