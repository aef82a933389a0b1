/*
 * Binds member_fragment_ach_list_bottom, whose ConstraintLayout root must contain a FrameLayout
 * container, a close ImageView and a title TextView, all found through the dialog_* ids. inflate
 * builds the tree unattached, attaches it when asked, then calls bind. bind resolves the three
 * children in order and throws on the first one that is missing. MemberFragmentAchBottomBinding
 * also uses dialog_fl_container, but unlike that class this binding exposes no contentLayout alias
 * of the root.
 */
package com.misarix.msg.arch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.misarix.msg.arch.R;

public final class MemberFragmentAchListBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleText;

  public MemberFragmentAchListBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dialogContainer, @NonNull ImageView closeButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.closeButton = closeButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberFragmentAchListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView below, so bind gets the inflated root itself; a call
    // with attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.member_fragment_ach_list_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberFragmentAchListBottomBinding bind(@NonNull View rootView) {
    // id holds whichever dialog_* id is being checked, so the exception can name it after a break.
    int id;
    // Each failed check breaks out to the shared throw below and skips the remaining lookups.
    missingId: {
      id = R.id.dialog_fl_container;
      FrameLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.dialog_iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialog_tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; a different root type throws ClassCastException
      // here.
      return new MemberFragmentAchListBottomBinding((ConstraintLayout) rootView, dialogContainer,
          closeButton, titleText);
    }
    // For example, if dialog_iv_close is missing, dialogContainer was found, dialog_tv_title was
    // never checked, and the message names dialog_iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
