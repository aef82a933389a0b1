/*
 * Binds the member_fragment_ach_bottom layout: a ConstraintLayout root that must contain one
 * FrameLayout found under dialog_fl_container. inflate creates the tree unattached, adds it to the
 * parent if asked, then calls bind. bind checks for the container and throws, naming the id, when
 * it is absent.
 */
package com.misarix.msg.arch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.misarix.msg.arch.R;

public final class MemberFragmentAchBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dialogContainer;

  /**
   * bind never looks this field up separately; it assigns the cast root, so a binding built
   * through bind has contentLayout and rootView pointing at the same view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  public MemberFragmentAchBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dialogContainer, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberFragmentAchBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView below, so bind always gets the layout root. A call
    // with attachToParent true also needs a non-null parent.
    View root = inflater.inflate(R.layout.member_fragment_ach_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberFragmentAchBottomBinding bind(@NonNull View rootView) {
    // id records the id being checked, so the throw below can name it.
    int id;
    missingId: {
      id = R.id.dialog_fl_container;
      FrameLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The cast expects a ConstraintLayout root; any other root type throws ClassCastException
      // rather than the missing-view error.
      return new MemberFragmentAchBottomBinding((ConstraintLayout) rootView, dialogContainer,
          contentLayout);
    }
    // This point is reached only through the break, when id is still dialog_fl_container, the one
    // child this binding checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
