/*
 * Binds member_fragment_ach_list_content, exposing nine children of a ConstraintLayout root, among
 * them a ProgressBar, a Guideline and a plain View. inflate creates the tree unattached, attaches
 * it when requested and hands the root to bind. bind resolves each id in order. The first failed
 * lookup leaves the labelled block and ends in a NullPointerException carrying that id's resource
 * name. The declared field types must match the layout's view classes, because findChildViewById
 * casts to the type of the receiving variable.
 */
package com.misarix.msg.arch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.misarix.msg.arch.R;

public final class MemberFragmentAchListContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView achLogo;

  @NonNull
  public final ImageView mineIcon;

  @NonNull
  public final ImageView targetIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView achLevel;

  @NonNull
  public final TextView achievementText;

  @NonNull
  public final TextView progressText;

  /**
   * Typed as plain View, so any view class placed under member_view_bg_top satisfies the lookup.
   */
  @NonNull
  public final View topBgView;

  /**
   * The guideline is resolved by view_guide_line like any other child, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  public MemberFragmentAchListContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView achLogo, @NonNull ImageView mineIcon, @NonNull ImageView targetIcon,
      @NonNull ProgressBar progressBar, @NonNull TextView achLevel,
      @NonNull TextView achievementText, @NonNull TextView progressText, @NonNull View topBgView,
      @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.achLogo = achLogo;
    this.mineIcon = mineIcon;
    this.targetIcon = targetIcon;
    this.progressBar = progressBar;
    this.achLevel = achLevel;
    this.achievementText = achievementText;
    this.progressText = progressText;
    this.topBgView = topBgView;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberFragmentAchListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView below, so bind always receives the layout root. A call
    // with attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.member_fragment_ach_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberFragmentAchListContentBinding bind(@NonNull View rootView) {
    // id carries the id of the current lookup through to the throw, so the reported name is the
    // one that failed.
    int id;
    // A break from any check skips the return and reaches the throw. Only the first missing view
    // in declaration order is reported.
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

      id = R.id.member_pb_logo;
      // The view under member_pb_logo must be a ProgressBar; a different class causes
      // ClassCastException at this assignment instead of the missing-view error.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.member_tv_ach_level;
      TextView achLevel = ViewBindings.findChildViewById(rootView, id);
      if (achLevel == null) {
        break missingId;
      }

      id = R.id.member_tv_achievement;
      TextView achievementText = ViewBindings.findChildViewById(rootView, id);
      if (achievementText == null) {
        break missingId;
      }

      id = R.id.member_tv_progress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.member_view_bg_top;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.view_guide_line;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; it runs only after all nine lookups have
      // succeeded.
      return new MemberFragmentAchListContentBinding((ConstraintLayout) rootView, achLogo, mineIcon,
          targetIcon, progressBar, achLevel, achievementText, progressText, topBgView, guideline);
    }
    // The resource name replaces the raw int, so a missing member_view_bg_top, for example, is
    // reported by its qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
