/*
 * Binds a list screen under any root view: a RecyclerView, a UiKitRefreshLayout and a ViewStub for
 * an empty state. There is no inflate method, so callers inflate the layout themselves and pass
 * its root to bind. bind checks the three ids in order and throws naming the first missing one.
 */
package com.cydanix.widget.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.UiKitRefreshLayout;
import com.cydanix.widget.R;

public final class ViewFragmentDialogRefreshListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final ViewStub emptyViewStub;

  public ViewFragmentDialogRefreshListBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView, @NonNull UiKitRefreshLayout refreshLayout,
      @NonNull ViewStub emptyViewStub) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyViewStub = emptyViewStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFragmentDialogRefreshListBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.view_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_refresh_view;
      UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.view_stub_empty_view;
      // Bind before the stub is inflated. ViewStub.inflate removes the stub from its parent, so
      // this lookup would then fail.
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      // rootView is kept as a plain View without a cast, so the root's type is not constrained.
      return new ViewFragmentDialogRefreshListBinding(rootView, recyclerView, refreshLayout,
          emptyViewStub);
    }
    // If both the list and the stub were missing, only view_recycler_view is reported, since the
    // first failure exits the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
