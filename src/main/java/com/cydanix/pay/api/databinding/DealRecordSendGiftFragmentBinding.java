/*
 * Binds the deal_record_send_gift_fragment layout: a list in a refresh container, a loading
 * indicator, and an empty-state group with icon, message, description and button. inflate builds
 * the layout and hands the root to bind. bind fetches the eight children in a set order and
 * returns a binding only after all of them are found. Otherwise it throws at the first absent
 * child, naming its resource.
 */
package com.cydanix.pay.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrato.core.uikit.view.UiKitLoadingView;
import com.torrato.core.uikit.view.UiKitRefreshLayout;
import com.cydanix.pay.api.R;

public final class DealRecordSendGiftFragmentBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, not by findViewById; it is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView emptyButton;

  @NonNull
  public final TextView emptyDesc;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final LinearLayout emptyWrapper;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UiKitRefreshLayout refreshView;

  /**
   * Takes the views as given without checks; bind is responsible for ensuring each one exists.
   */
  public DealRecordSendGiftFragmentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView emptyButton, @NonNull TextView emptyDesc, @NonNull ImageView emptyIcon,
      @NonNull TextView emptyMessage, @NonNull LinearLayout emptyWrapper,
      @NonNull UiKitLoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull UiKitRefreshLayout refreshView) {
    this.rootLayout = rootLayout;
    this.emptyButton = emptyButton;
    this.emptyDesc = emptyDesc;
    this.emptyIcon = emptyIcon;
    this.emptyMessage = emptyMessage;
    this.emptyWrapper = emptyWrapper;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DealRecordSendGiftFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout params; the root joins parent
    // below only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.deal_record_send_gift_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealRecordSendGiftFragmentBinding bind(@NonNull View rootView) {
    // Declared before the block so, after a break, it still holds the ID that was not found.
    int id;
    // Lookups go in this order and the first null breaks out, skipping the rest and the
    // constructor; for instance, if recyclerView is absent, every earlier view is found and the
    // message names recyclerView. A view of a different type under the same ID fails its cast with
    // ClassCastException instead.
    missingId: {
      id = R.id.empty_btn;
      TextView emptyButton = (TextView) rootView.findViewById(id);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.empty_desc;
      TextView emptyDesc = (TextView) rootView.findViewById(id);
      if (emptyDesc == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = (ImageView) rootView.findViewById(id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_msg;
      TextView emptyMessage = (TextView) rootView.findViewById(id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.empty_wrapper;
      LinearLayout emptyWrapper = (LinearLayout) rootView.findViewById(id);
      if (emptyWrapper == null) {
        break missingId;
      }

      id = R.id.loading;
      UiKitLoadingView loadingView = (UiKitLoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshView;
      UiKitRefreshLayout refreshView = (UiKitRefreshLayout) rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      // Every lookup succeeded; the root is cast, so the view handed to bind must itself be a
      // ConstraintLayout.
      return new DealRecordSendGiftFragmentBinding((ConstraintLayout) rootView, emptyButton,
          emptyDesc, emptyIcon, emptyMessage, emptyWrapper, loadingView, recyclerView, refreshView);
    }
    // Reached only through a break; the resource name of the failed ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
