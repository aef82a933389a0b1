/*
 * Gives typed access to the login_guide_choice_friend layout, whose root is a FrameLayout. The
 * binding holds two UiKitLoadingView instances, one for content and one for submit, plus a
 * RecyclerView and three TextViews. inflate builds the tree and hands its root to bind. bind looks
 * up the six ids in order and throws a NullPointerException naming the first one absent, so
 * callers get either every view or none.
 */
package com.cydanix.feature.member.tags.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrato.core.uikit.view.UiKitLoadingView;
import com.cydanix.feature.member.tags.R$id;
import com.cydanix.feature.member.tags.R$layout;

public final class LoginGuideChoiceFriendBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final UiKitLoadingView contentLoadingView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView skipBtn;

  @NonNull
  public final UiKitLoadingView submitLoadingView;

  @NonNull
  public final TextView tvLimitTip;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Assigns the references unchecked. Null-safety of the fields depends on construction through
   * bind.
   */
  public LoginGuideChoiceFriendBinding(@NonNull FrameLayout rootView,
      @NonNull UiKitLoadingView contentLoadingView, @NonNull RecyclerView recycler,
      @NonNull TextView skipBtn, @NonNull UiKitLoadingView submitLoadingView,
      @NonNull TextView tvLimitTip, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.contentLoadingView = contentLoadingView;
    this.recycler = recycler;
    this.skipBtn = skipBtn;
    this.submitLoadingView = submitLoadingView;
    this.tvLimitTip = tvLimitTip;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginGuideChoiceFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root that bind needs, with parent
    // used only for layout params. The explicit addView below does the attaching.
    View root = inflater.inflate(R$layout.login_guide_choice_friend, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginGuideChoiceFriendBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R$id.content_loading_view;
      UiKitLoadingView contentLoadingView = rootView.findViewById(id);
      if (contentLoadingView == null) {
        break missingId;
      }

      id = R$id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R$id.skip_btn;
      TextView skipBtn = rootView.findViewById(id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R$id.submit_loading_view;
      UiKitLoadingView submitLoadingView = rootView.findViewById(id);
      if (submitLoadingView == null) {
        break missingId;
      }

      id = R$id.tv_limit_tip;
      TextView tvLimitTip = rootView.findViewById(id);
      if (tvLimitTip == null) {
        break missingId;
      }

      id = R$id.tv_top_title;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Reached only after all six views are found. A root that is not a FrameLayout makes the
      // cast throw ClassCastException.
      return new LoginGuideChoiceFriendBinding((FrameLayout) rootView, contentLoadingView, recycler,
          skipBtn, submitLoadingView, tvLimitTip, tvTopTitle);
    }
    // Example: with content_loading_view and recycler present but skip_btn absent, id holds
    // R$id.skip_btn. The message then names skip_btn, and submit_loading_view, tv_limit_tip and
    // tv_top_title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
