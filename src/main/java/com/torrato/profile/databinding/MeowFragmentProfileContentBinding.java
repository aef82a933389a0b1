package com.torrato.profile.databinding;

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
import com.torrato.profile.R$id;
import com.torrato.profile.R$layout;

/**
 * Holds the profile-content views; the root must be a RelativeLayout, and the info area gets its
 * own nested binding.
 */
public final class MeowFragmentProfileContentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final FragmentContainerView bottomContainer;

  @NonNull
  public final MeowViewProfileMemberDecoratorBinding infoDecorator;

  @NonNull
  public final FragmentContainerView photosContainer;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final ViewStub statusStub;

  public MeowFragmentProfileContentBinding(@NonNull RelativeLayout rootView,
      @NonNull UiKitLoadingView loadingView, @NonNull FragmentContainerView bottomContainer,
      @NonNull MeowViewProfileMemberDecoratorBinding infoDecorator,
      @NonNull FragmentContainerView photosContainer, @NonNull ScrollView contentScroll,
      @NonNull ViewStub statusStub) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.bottomContainer = bottomContainer;
    this.infoDecorator = infoDecorator;
    this.photosContainer = photosContainer;
    this.contentScroll = contentScroll;
    this.statusStub = statusStub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowFragmentProfileContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root, not the parent.
    View root = inflater.inflate(R$layout.meow_fragment_profile_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowFragmentProfileContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R$id.loading;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R$id.profile_fcv_bottom;
      FragmentContainerView bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // The info area is found as a plain View and then bound by the decorator binding, whose own
      // missing views are reported by that binding.
      id = R$id.profile_fl_info;
      View infoDecorator = ViewBindings.findChildViewById(rootView, id);
      if (infoDecorator == null) {
        break missingId;
      }
      // Runs only after the null check above, so the decorator binding never gets null; it can
      // still throw for its own missing children.
      MeowViewProfileMemberDecoratorBinding binding_infoDecorator = MeowViewProfileMemberDecoratorBinding.bind(infoDecorator);

      id = R$id.profile_fl_photos;
      FragmentContainerView photosContainer = ViewBindings.findChildViewById(rootView, id);
      if (photosContainer == null) {
        break missingId;
      }

      id = R$id.profile_sv_content;
      ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      // A ViewStub id; binding fails after the stub has been inflated, since it is gone from the
      // tree.
      id = R$id.profile_vs_status;
      ViewStub statusStub = ViewBindings.findChildViewById(rootView, id);
      if (statusStub == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new MeowFragmentProfileContentBinding((RelativeLayout) rootView, loadingView,
          bottomContainer, binding_infoDecorator, photosContainer, contentScroll, statusStub);
    }
    // Only the first missing id in lookup order is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
