/*
 * Binds member_item_arch_hint, whose root is itself a TextView with no children to look up.
 * inflate creates it unattached and optionally adds it to the parent; bind only checks for null
 * and casts.
 */
package com.misarix.msg.arch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.misarix.msg.arch.R;

public final class MemberItemArchHintBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public MemberItemArchHintBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberItemArchHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView below, so bind receives the TextView itself; a call
    // with attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.member_item_arch_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberItemArchHintBinding bind(@NonNull View rootView) {
    // There is no child id to report, so a null root gets a NullPointerException whose message is
    // just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast expects a TextView root; a layout whose root is another view type throws
    // ClassCastException here.
    return new MemberItemArchHintBinding((TextView) rootView);
  }
}
