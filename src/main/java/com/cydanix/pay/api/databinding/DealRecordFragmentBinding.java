/*
 * Binds the deal_record_fragment layout, holding its back area, tab layout, title bar and view
 * pager as typed fields. inflate builds the layout and passes the root to bind. bind checks the
 * four children in order and either returns a complete binding or throws, naming the first ID it
 * could not find.
 */
package com.cydanix.pay.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.torrato.core.uikit.view.UiKitTabLayout;
import com.cydanix.pay.api.R;

public final class DealRecordFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final UiKitTabLayout tabLayout;

  @NonNull
  public final ConstraintLayout titleWrapper;

  @NonNull
  public final ViewPager viewPager;

  public DealRecordFragmentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout backLayout, @NonNull UiKitTabLayout tabLayout,
      @NonNull ConstraintLayout titleWrapper, @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.backLayout = backLayout;
    this.tabLayout = tabLayout;
    this.titleWrapper = titleWrapper;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DealRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached below when requested, and
    // in that case parent must be non-null.
    View root = inflater.inflate(R.layout.deal_record_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealRecordFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null by breaking out of this block, leaving id set to the failed
    // ID; for example, a layout with back but no tablayout reports tablayout and never searches
    // for title_wrapper or viewpager.
    missingId: {
      id = R.id.back;
      FrameLayout backLayout = (FrameLayout) rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.tablayout;
      UiKitTabLayout tabLayout = (UiKitTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_wrapper;
      ConstraintLayout titleWrapper = (ConstraintLayout) rootView.findViewById(id);
      if (titleWrapper == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, not found by ID, so the given view itself must be
      // one.
      return new DealRecordFragmentBinding((ConstraintLayout) rootView, backLayout, tabLayout,
          titleWrapper, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
