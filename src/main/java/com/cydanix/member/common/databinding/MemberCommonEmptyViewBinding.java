/*
 * Binds an empty-state layout under a LinearLayout root: a placeholder image, an action text, a
 * content text and a title text. Only bind is offered, so the caller supplies an inflated view.
 * bind looks up the four children in order and throws an error naming the first id it cannot find.
 * getRoot returns the LinearLayout it was given.
 */
package com.cydanix.member.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.member.common.R;

public final class MemberCommonEmptyViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmptyPlaceholder;

  @NonNull
  public final TextView tvEmptyAction;

  @NonNull
  public final TextView tvEmptyContent;

  @NonNull
  public final TextView tvEmptyTitle;

  public MemberCommonEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmptyPlaceholder, @NonNull TextView tvEmptyAction,
      @NonNull TextView tvEmptyContent, @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.ivEmptyPlaceholder = ivEmptyPlaceholder;
    this.tvEmptyAction = tvEmptyAction;
    this.tvEmptyContent = tvEmptyContent;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must already be inflated and must be a LinearLayout; this method never inflates
   * anything.
   */
  @NonNull
  public static MemberCommonEmptyViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup records its id first, so breaking out of this block leaves id set to the absent
    // view.
    missingId: {
      id = R.id.iv_empty_placeholder;
      ImageView ivEmptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_empty_action;
      TextView tvEmptyAction = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyAction == null) {
        break missingId;
      }

      id = R.id.tv_empty_content;
      TextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every child is found, so a missing child is
      // reported before a wrong root type.
      return new MemberCommonEmptyViewBinding((LinearLayout) rootView, ivEmptyPlaceholder,
          tvEmptyAction, tvEmptyContent, tvEmptyTitle);
    }
    // Converts the int id to a readable resource name such as package:id/tv_empty_title for the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
