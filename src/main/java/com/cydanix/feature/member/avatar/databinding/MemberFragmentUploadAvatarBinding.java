/*
 * Gives typed access to the views of the member_fragment_upload_avatar layout. inflate builds the
 * view tree and hands its root to bind, which looks up fourteen child views by id, casts the root
 * to FrameLayout and passes everything to the constructor. The finished object holds only these
 * final references and never changes them. Callers may also call bind directly on a tree they
 * inflated themselves; both paths run the same lookups and fail the same way when a view is
 * absent.
 */
package com.cydanix.feature.member.avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrato.core.uikit.view.UiKitLoadingView;
import com.cydanix.feature.member.avatar.R;

public final class MemberFragmentUploadAvatarBinding implements ViewBinding {
  /**
   * Also returned by getRoot; bind accepts only a FrameLayout root, and any other root type makes
   * its final cast throw ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found under avatar_loading_view, a different id from loadingView's loading_view, so these are
   * two separate views.
   */
  @NonNull
  public final UiKitLoadingView avatarLoadingView;

  /**
   * Looked up under the id avatar_rv, which does not match the field name.
   */
  @NonNull
  public final RecyclerView avatarRecyclerView;

  /**
   * Bound from the id end, while the other guideline keeps start as both its id and its field
   * name.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final FrameLayout flAvatarContainer;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivSelectedAvatar;

  @NonNull
  public final LinearLayout layoutCamera;

  @NonNull
  public final UiKitLoadingView loadingView;

  /**
   * Typed as TextView, so any TextView subclass at refresh_btn passes the cast; skipBtn is typed
   * the same way, while submitBtn must be a Button.
   */
  @NonNull
  public final TextView refreshBtn;

  @NonNull
  public final TextView skipBtn;

  @NonNull
  public final Guideline start;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView titleTv;

  public MemberFragmentUploadAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull UiKitLoadingView avatarLoadingView, @NonNull RecyclerView avatarRecyclerView,
      @NonNull Guideline endGuideline, @NonNull FrameLayout flAvatarContainer,
      @NonNull ImageView ivCamera, @NonNull ImageView ivSelectedAvatar,
      @NonNull LinearLayout layoutCamera, @NonNull UiKitLoadingView loadingView,
      @NonNull TextView refreshBtn, @NonNull TextView skipBtn, @NonNull Guideline start,
      @NonNull TextView subTitleTv, @NonNull Button submitBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.avatarLoadingView = avatarLoadingView;
    this.avatarRecyclerView = avatarRecyclerView;
    this.endGuideline = endGuideline;
    this.flAvatarContainer = flAvatarContainer;
    this.ivCamera = ivCamera;
    this.ivSelectedAvatar = ivSelectedAvatar;
    this.layoutCamera = layoutCamera;
    this.loadingView = loadingView;
    this.refreshBtn = refreshBtn;
    this.skipBtn = skipBtn;
    this.start = start;
    this.subTitleTv = subTitleTv;
    this.submitBtn = submitBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passing false keeps the inflater from returning parent, so bind receives the layout's own
   * root, while a non-null parent still supplies its layout params. When attachToParent is true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static MemberFragmentUploadAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.member_fragment_upload_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so after a break it holds the first id that found nothing.
   * Example: if avatar_loading_view is found but avatar_rv is not, the block breaks with id equal
   * to R.id.avatar_rv and the message names that view.
   */
  @NonNull
  public static MemberFragmentUploadAvatarBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block and skips the constructor; the only normal exit is
    // the return at its end.
    missingId: {
      id = R.id.avatar_loading_view;
      // findViewById searches rootView and its descendants; a view with this id but of another
      // type throws ClassCastException here, not the missing-view error.
      UiKitLoadingView avatarLoadingView = (UiKitLoadingView) rootView.findViewById(id);
      if (avatarLoadingView == null) {
        break missingId;
      }

      id = R.id.avatar_rv;
      RecyclerView avatarRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (avatarRecyclerView == null) {
        break missingId;
      }

      id = R.id.end;
      Guideline endGuideline = (Guideline) rootView.findViewById(id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.fl_avatar_container;
      FrameLayout flAvatarContainer = (FrameLayout) rootView.findViewById(id);
      if (flAvatarContainer == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = (ImageView) rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_selected_avatar;
      ImageView ivSelectedAvatar = (ImageView) rootView.findViewById(id);
      if (ivSelectedAvatar == null) {
        break missingId;
      }

      id = R.id.layout_camera;
      LinearLayout layoutCamera = (LinearLayout) rootView.findViewById(id);
      if (layoutCamera == null) {
        break missingId;
      }

      id = R.id.loading_view;
      UiKitLoadingView loadingView = (UiKitLoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      TextView refreshBtn = (TextView) rootView.findViewById(id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.skip_btn;
      TextView skipBtn = (TextView) rootView.findViewById(id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.start;
      Guideline start = (Guideline) rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = (TextView) rootView.findViewById(id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = (Button) rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root's type is checked only here, after all fourteen lookups have succeeded.
      return new MemberFragmentUploadAvatarBinding((FrameLayout) rootView, avatarLoadingView,
          avatarRecyclerView, endGuideline, flAvatarContainer, ivCamera, ivSelectedAvatar,
          layoutCamera, loadingView, refreshBtn, skipBtn, start, subTitleTv, submitBtn, titleTv);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
