/*
 * Binds the profile main layout: a ConstraintLayout root holding a fragment container and a back
 * image. inflate creates the tree from R.layout.meow_fragment_profile_main and delegates to bind.
 * bind looks up both children and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.torrato.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.profile.R;

public final class MeowFragmentProfileMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fcvProfileContent;

  @NonNull
  public final ImageView ivProfileBack;

  public MeowFragmentProfileMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcvProfileContent,
      @NonNull ImageView ivProfileBack) {
    this.rootView = rootView;
    this.fcvProfileContent = fcvProfileContent;
    this.ivProfileBack = ivProfileBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowFragmentProfileMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attachment is deferred so the returned root
    // stays the inflated ConstraintLayout.
    View root = inflater.inflate(R.layout.meow_fragment_profile_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowFragmentProfileMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is found under R.id.meow_fcv_profile_content. The ids carry a meow_ prefix that
      // the field names drop, so search the layout by id, not by field name.
      id = R.id.meow_fcv_profile_content;
      FragmentContainerView fcvProfileContent = ViewBindings.findChildViewById(rootView, id);
      if (fcvProfileContent == null) {
        break missingId;
      }

      id = R.id.meow_iv_profile_back;
      ImageView ivProfileBack = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileBack == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is not a ConstraintLayout.
      return new MeowFragmentProfileMainBinding((ConstraintLayout) rootView, fcvProfileContent,
          ivProfileBack);
    }
    // Reached only through break; id still holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
