/*
 * Wraps the float view layout, whose root is itself a FloatingMagnetView with no required
 * children. inflate() builds the tree and hands the root to bind(), which only checks for null and
 * casts. rootView and secondaryView end up holding the same object.
 */
package com.misarix.live.magnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.misarix.live.magnet.R;
import com.torrato.core.uikit.view.floating.FloatingMagnetView;

public final class LiveFragmentFloatViewBinding implements ViewBinding {
  @NonNull
  public final FloatingMagnetView rootView;

  @NonNull
  public final FloatingMagnetView secondaryView;

  public LiveFragmentFloatViewBinding(@NonNull FloatingMagnetView rootView,
      @NonNull FloatingMagnetView secondaryView) {
    this.rootView = rootView;
    this.secondaryView = secondaryView;
  }

  @Override
  @NonNull
  public FloatingMagnetView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFragmentFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_fragment_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFragmentFloatViewBinding bind(@NonNull View rootView) {
    // This explicit check throws before the cast and names the parameter, since the @NonNull
    // annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a FloatingMagnetView.
    FloatingMagnetView secondaryView = (FloatingMagnetView) rootView;

    return new LiveFragmentFloatViewBinding((FloatingMagnetView) rootView, secondaryView);
  }
}
