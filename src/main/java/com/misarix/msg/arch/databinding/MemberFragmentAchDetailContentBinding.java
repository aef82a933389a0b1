/*
 * Gives typed access to nine children of member_fragment_ach_detail_content (three ImageViews and
 * six TextViews) and to its ConstraintLayout root. inflate creates the tree without attaching,
 * adds it to the parent when asked, then calls bind. bind resolves the children in a fixed order
 * and stops at the first missing one, reporting its resource name in a NullPointerException.
 * contentLayout is the root under a second name. MemberFragmentAchListContentBinding and
 * MemberItemAchBinding resolve several of the same id names, so those ids must exist in each of
 * their layouts.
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

public final class MemberFragmentAchDetailContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView achLogo;

  @NonNull
  public final ImageView mineIcon;

  @NonNull
  public final ImageView targetIcon;

  @NonNull
  public final TextView achCount;

  @NonNull
  public final TextView achDesc;

  @NonNull
  public final TextView achName;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView mineText;

  @NonNull
  public final TextView targetText;

  /**
   * bind fills this with the cast rootView, so through bind it is always the same object as
   * rootView; only a direct constructor call can pass two different layouts.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  public MemberFragmentAchDetailContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView achLogo, @NonNull ImageView mineIcon, @NonNull ImageView targetIcon,
      @NonNull TextView achCount, @NonNull TextView achDesc, @NonNull TextView achName,
      @NonNull TextView detailText, @NonNull TextView mineText, @NonNull TextView targetText,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.achLogo = achLogo;
    this.mineIcon = mineIcon;
    this.targetIcon = targetIcon;
    this.achCount = achCount;
    this.achDesc = achDesc;
    this.achName = achName;
    this.detailText = detailText;
    this.mineText = mineText;
    this.targetText = targetText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberFragmentAchDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView below, so bind receives the layout root and not the
    // parent. A call with attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.member_fragment_ach_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberFragmentAchDetailContentBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. For example, if member_tv_ach_desc is absent, achLogo
    // through achCount have already been found, and the message names member_tv_ach_desc.
    int id;
    // Any break jumps past the return to the throw, and lookups after the failing one are skipped.
    // Only the first missing view in declaration order is reported, even if several are absent.
    missingId: {
      id = R.id.member_iv_ach_logo;
      ImageView achLogo = ViewBindings.findChildViewById(rootView, id);
      if (achLogo == null) {
        break missingId;
      }

      id = R.id.member_iv_mine;
      ImageView mineIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineIcon == null) {
        break missingId;
      }

      id = R.id.member_iv_target;
      ImageView targetIcon = ViewBindings.findChildViewById(rootView, id);
      if (targetIcon == null) {
        break missingId;
      }

      id = R.id.member_tv_ach_count;
      TextView achCount = ViewBindings.findChildViewById(rootView, id);
      if (achCount == null) {
        break missingId;
      }

      id = R.id.member_tv_ach_desc;
      TextView achDesc = ViewBindings.findChildViewById(rootView, id);
      if (achDesc == null) {
        break missingId;
      }

      id = R.id.member_tv_ach_name;
      TextView achName = ViewBindings.findChildViewById(rootView, id);
      if (achName == null) {
        break missingId;
      }

      id = R.id.member_tv_detail;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.member_tv_mine;
      TextView mineText = ViewBindings.findChildViewById(rootView, id);
      if (mineText == null) {
        break missingId;
      }

      id = R.id.member_tv_target;
      TextView targetText = ViewBindings.findChildViewById(rootView, id);
      if (targetText == null) {
        break missingId;
      }

      // contentLayout is not a separate child; it reuses the root, so this cast and the one in the
      // constructor call refer to one view.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // All nine lookups succeeded by this point. A root that is not a ConstraintLayout still
      // fails here with ClassCastException.
      return new MemberFragmentAchDetailContentBinding((ConstraintLayout) rootView, achLogo,
          mineIcon, targetIcon, achCount, achDesc, achName, detailText, mineText, targetText,
          contentLayout);
    }
    // The int id is converted to its qualified resource name so the exception shows which layout
    // entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
