/*
 * Gives typed access to a row layout with an arrow icon, a badge, a title and a split line under a
 * ConstraintLayout root. There is no inflate method, so the caller inflates the view and passes it
 * to bind. bind looks up the four children by id in turn and builds the binding, or throws an
 * error naming the first id it cannot find.
 */
package com.cydanix.member.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.member.common.R;

public final class ItemMoreCommonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvMoreTitle;

  @NonNull
  public final View viewSplitLine;

  public ItemMoreCommonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull TextView tvBadge, @NonNull TextView tvMoreTitle, @NonNull View viewSplitLine) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvBadge = tvBadge;
    this.tvMoreTitle = tvMoreTitle;
    this.viewSplitLine = viewSplitLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast only after all four lookups succeed, so a missing child is reported before a
   * wrong root type.
   */
  @NonNull
  public static ItemMoreCommonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is overwritten before each lookup, so a break carries the failing id to the error below.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_more_title;
      TextView tvMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTitle == null) {
        break missingId;
      }

      id = R.id.view_split_line;
      // Typed as plain View, so any widget with this id passes.
      View viewSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitLine == null) {
        break missingId;
      }

      return new ItemMoreCommonBinding((ConstraintLayout) rootView, ivArrow, tvBadge, tvMoreTitle,
          viewSplitLine);
    }
    // The message names the missing view, e.g. it ends in id/tv_badge when the badge is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
