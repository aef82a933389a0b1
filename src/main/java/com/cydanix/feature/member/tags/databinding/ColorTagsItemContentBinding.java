/*
 * Gives typed access to the color_tags_item_content layout: a ConstraintLayout root holding one
 * StateTextView, tag_tv. inflate builds the tree and passes its root to bind. bind checks that
 * single id before constructing the binding.
 */
package com.cydanix.feature.member.tags.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrato.core.uikit.view.stateview.StateTextView;
import com.cydanix.feature.member.tags.R$id;
import com.cydanix.feature.member.tags.R$layout;

public final class ColorTagsItemContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StateTextView tagTv;

  public ColorTagsItemContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateTextView tagTv) {
    this.rootView = rootView;
    this.tagTv = tagTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorTagsItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root. parent, if given, only
    // supplies layout params, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R$layout.color_tags_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorTagsItemContentBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R$id.tag_tv;
      StateTextView tagTv = rootView.findViewById(id);
      if (tagTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ColorTagsItemContentBinding((ConstraintLayout) rootView, tagTv);
    }
    // Only one lookup precedes this line, so a failure here always reports tag_tv by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
