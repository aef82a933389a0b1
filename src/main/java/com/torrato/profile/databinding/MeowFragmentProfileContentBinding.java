/*
 * Gives typed access to the profile content screen. inflate builds the layout and passes its root
 * to bind, which finds six required children by id and wraps the included profile_fl_info view in
 * its own MeowViewProfileMemberDecoratorBinding. It then builds the binding with the root cast to
 * RelativeLayout. The nested binding is stored in place of the raw view, so callers reach the
 * decorator's children through profileFlInfo.
 */
package com.torrato.profile.databinding;

import com.torrato.profile.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.UiKitLoadingView;

public final class MeowFragmentProfileContentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final UiKitLoadingView loading;

  @NonNull
  public final FragmentContainerView profileFcvBottom;

  /**
   * Holds the nested binding built from the view found under profile_fl_info, not that view
   * itself.
   */
  @NonNull
  public final MeowViewProfileMemberDecoratorBinding profileFlInfo;

  @NonNull
  public final FragmentContainerView profileFlPhotos;

  @NonNull
  public final ScrollView profileSvContent;

  @NonNull
  public final ViewStub profileVsStatus;

  public MeowFragmentProfileContentBinding(@NonNull RelativeLayout rootView,
      @NonNull UiKitLoadingView loading, @NonNull FragmentContainerView profileFcvBottom,
      @NonNull MeowViewProfileMemberDecoratorBinding profileFlInfo,
      @NonNull FragmentContainerView profileFlPhotos, @NonNull ScrollView profileSvContent,
      @NonNull ViewStub profileVsStatus) {
    this.rootView = rootView;
    this.loading = loading;
    this.profileFcvBottom = profileFcvBottom;
    this.profileFlInfo = profileFlInfo;
    this.profileFlPhotos = profileFlPhotos;
    this.profileSvContent = profileSvContent;
    this.profileVsStatus = profileVsStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowFragmentProfileContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the layout is inflated unattached so bind receives its own root.
    // With attachToParent true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.meow_fragment_profile_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowFragmentProfileContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading;
      UiKitLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.profile_fcv_bottom;
      FragmentContainerView profileFcvBottom = ViewBindings.findChildViewById(rootView, id);
      if (profileFcvBottom == null) {
        break missingId;
      }

      id = R.id.profile_fl_info;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View profileFlInfo = ViewBindings.findChildViewById(rootView, id);
      if (profileFlInfo == null) {
        break missingId;
      }
      // The nested bind runs before profile_fl_photos and the remaining views are checked, and it
      // sits outside any null test here. Any exception it throws therefore leaves this method
      // directly instead of through the missing-id message below.
      MeowViewProfileMemberDecoratorBinding binding_infoDecorator = MeowViewProfileMemberDecoratorBinding.bind(profileFlInfo);

      id = R.id.profile_fl_photos;
      FragmentContainerView profileFlPhotos = ViewBindings.findChildViewById(rootView, id);
      if (profileFlPhotos == null) {
        break missingId;
      }

      id = R.id.profile_sv_content;
      ScrollView profileSvContent = ViewBindings.findChildViewById(rootView, id);
      if (profileSvContent == null) {
        break missingId;
      }

      id = R.id.profile_vs_status;
      ViewStub profileVsStatus = ViewBindings.findChildViewById(rootView, id);
      if (profileVsStatus == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other root type throws ClassCastException at
      // this cast.
      return new MeowFragmentProfileContentBinding((RelativeLayout) rootView, loading,
          profileFcvBottom, binding_infoDecorator, profileFlPhotos, profileSvContent, profileVsStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
