/*
 * Wraps the root ConstraintLayout of the meow_friend_reason layout in a typed object. No child
 * views are looked up, so bind only checks the root and casts it, and inflate builds the view tree
 * before calling bind.
 */
package com.torrato.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.torrato.friend.R;


public final class MeowFriendReasonBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind passes the one cast root for both fields.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public MeowFriendReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowFriendReasonBinding bind(@NonNull View rootView) {
    // The check runs before the cast, so a null argument produces a message that names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    return new MeowFriendReasonBinding((ConstraintLayout) rootView, rootLayout);
  }

  @NonNull
  public static MeowFriendReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the parent supply layout parameters while inflate
    // still returns the new root, not the parent.
    View root = inflater.inflate(R.layout.meow_friend_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
