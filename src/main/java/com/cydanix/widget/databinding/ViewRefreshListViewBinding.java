/*
 * Binds the view_refresh_list_view layout, whose root is itself a UiKitRefreshLayout containing a
 * RecyclerView. inflate creates the tree unattached, adds it to the parent only on request, and
 * passes it to bind. bind needs only one child lookup, and rootView and refreshLayout end up as
 * the same object.
 */
package com.cydanix.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.UiKitRefreshLayout;
import com.cydanix.widget.R;

public final class ViewRefreshListViewBinding implements ViewBinding {
  @NonNull
  public final UiKitRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  public ViewRefreshListViewBinding(@NonNull UiKitRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull UiKitRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public UiKitRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRefreshListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. A true attachToParent needs a
    // non-null parent, or parent.addView throws.
    View root = inflater.inflate(R.layout.view_refresh_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRefreshListViewBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, breaks out with its id.
    int id;
    missingId: {
      id = R.id.view_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The refresh layout is not looked up; the root itself is cast, and a root of any other type
      // throws ClassCastException.
      UiKitRefreshLayout refreshLayout = (UiKitRefreshLayout) rootView;

      return new ViewRefreshListViewBinding((UiKitRefreshLayout) rootView, recyclerView,
          refreshLayout);
    }
    // Only view_recycler_view can be missing at this point, so the message always names that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
