/*
 * Binds the views of one layout resource into final fields so callers can reach each view without
 * their own lookups. inflate builds the layout and then calls bind. bind checks every required id
 * in a fixed order and either returns a complete binding or throws on the first id it cannot find.
 * The root view also fills the constraintRoot field, so rootView and constraintRoot refer to the
 * same object.
 */
package com.cydanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.misarix.R;
import com.torrato.core.uikit.navigationbar.UiKitBottomNavigationBar;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitBottomNavigationBar bottomNavigationBar;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View coverView;

  @NonNull
  public final FrameLayout frameLayout;

  public FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitBottomNavigationBar bottomNavigationBar,
      @NonNull ConstraintLayout constraintRoot, @NonNull View backgroundView,
      @NonNull ImageView imageView, @NonNull View coverView, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.constraintRoot = constraintRoot;
    this.backgroundView = backgroundView;
    this.imageView = imageView;
    this.coverView = coverView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated without attaching and added afterwards only on request. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id
    // naming the first view that was missing.
    missingId: {
      id = R.id.dj;
      UiKitBottomNavigationBar bottomNavigationBar = (UiKitBottomNavigationBar) rootView.findViewById(id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      // constraintRoot is the root itself, cast rather than looked up. A root that is not a
      // ConstraintLayout fails here with a ClassCastException rather than the missing-view error.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      id = R.id.io;
      View backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.nh;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.a17;
      View coverView = rootView.findViewById(id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.a_h;
      FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      return new FragmentMainBinding((ConstraintLayout) rootView, bottomNavigationBar,
          constraintRoot, backgroundView, imageView, coverView, frameLayout);
    }
    // The failing id is turned into its resource name so the exception message names the view, not
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
