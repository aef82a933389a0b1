/*
 * Binds member_item_ach, a ConstraintLayout root with a logo ImageView and count and name
 * TextViews. inflate builds the row unattached, optionally attaches it, then calls bind. bind
 * resolves the three ids in order and throws, naming the first one that is missing.
 * MemberFragmentAchDetailContentBinding uses the same member_iv_ach_logo, member_tv_ach_count and
 * member_tv_ach_name ids, so both layouts must define them with matching view types.
 */
package com.misarix.msg.arch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.misarix.msg.arch.R;

public final class MemberItemAchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView achLogo;

  @NonNull
  public final TextView achCount;

  @NonNull
  public final TextView achName;

  public MemberItemAchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView achLogo,
      @NonNull TextView achCount, @NonNull TextView achName) {
    this.rootView = rootView;
    this.achLogo = achLogo;
    this.achCount = achCount;
    this.achName = achName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberItemAchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView below, so bind gets the row root itself. A call with
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.member_item_ach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberItemAchBinding bind(@NonNull View rootView) {
    // id holds the id being checked, so that after a break the message names the right view.
    int id;
    // Any failed check breaks to the shared throw. For example, a missing member_tv_ach_count
    // reports that id, and member_tv_ach_name is never checked.
    missingId: {
      id = R.id.member_iv_ach_logo;
      ImageView achLogo = ViewBindings.findChildViewById(rootView, id);
      if (achLogo == null) {
        break missingId;
      }

      id = R.id.member_tv_ach_count;
      TextView achCount = ViewBindings.findChildViewById(rootView, id);
      if (achCount == null) {
        break missingId;
      }

      id = R.id.member_tv_ach_name;
      TextView achName = ViewBindings.findChildViewById(rootView, id);
      if (achName == null) {
        break missingId;
      }

      // The cast expects the row root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new MemberItemAchBinding((ConstraintLayout) rootView, achLogo, achCount, achName);
    }
    // The int id is turned into its qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
