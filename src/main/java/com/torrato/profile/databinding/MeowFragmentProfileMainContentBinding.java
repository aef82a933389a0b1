/*
 * Binds a FrameLayout root that holds a popup fragment container and an embedded profile content
 * layout. bind finds the container, then finds the embedded layout's root view and builds a
 * MeowFragmentProfileContentBinding from it. The nested binding's views are therefore reached
 * through meowFlProfileContent rather than directly.
 */
package com.torrato.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.profile.R;

public final class MeowFragmentProfileMainContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fcvProfileMainPopup;

  /**
   * Holds the binding built from the view found under R.id.meow_fl_profile_content, not the view
   * itself.
   */
  @NonNull
  public final MeowFragmentProfileContentBinding meowFlProfileContent;

  public MeowFragmentProfileMainContentBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fcvProfileMainPopup,
      @NonNull MeowFragmentProfileContentBinding meowFlProfileContent) {
    this.rootView = rootView;
    this.fcvProfileMainPopup = fcvProfileMainPopup;
    this.meowFlProfileContent = meowFlProfileContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowFragmentProfileMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the FrameLayout root. If attachToParent is true
    // and parent is null, this fails at addView.
    View root = inflater.inflate(R.layout.meow_fragment_profile_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowFragmentProfileMainContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.meow_fcv_profile_main_popup;
      FragmentContainerView fcvProfileMainPopup = ViewBindings.findChildViewById(rootView, id);
      if (fcvProfileMainPopup == null) {
        break missingId;
      }

      id = R.id.meow_fl_profile_content;
      // Looked up as a plain View, since it is not stored itself but passed on to the nested
      // binding's bind.
      View meowFlProfileContent = ViewBindings.findChildViewById(rootView, id);
      if (meowFlProfileContent == null) {
        break missingId;
      }
      // The nested bind runs only after both ids here were found. Any exception it throws
      // propagates unchanged out of this method.
      MeowFragmentProfileContentBinding binding_meowFlProfileContent = MeowFragmentProfileContentBinding.bind(meowFlProfileContent);

      return new MeowFragmentProfileMainContentBinding((FrameLayout) rootView,
          fcvProfileMainPopup, binding_meowFlProfileContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
