/*
 * Binds the views of the consume_fragment layout into one object, so callers reach each child
 * through a typed field instead of repeated lookups. inflate builds the layout and hands its root
 * to bind. bind finds every required child by ID, casts it, and passes them all to the constructor
 * in one step. If a child is missing, bind stops at the first one and throws with that view's
 * resource name, so a partly filled binding is never returned.
 */
package com.cydanix.pay.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ConsumeFragmentBinding implements ViewBinding {
  /**
   * The root view itself, returned by getRoot; bind fills it by casting the view it was given, not
   * by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout backLayout;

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

  @NonNull
  public final ConstraintLayout titleWrapper;

  public ConsumeFragmentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout backLayout, @NonNull TextView emptyButton, @NonNull TextView emptyDesc,
      @NonNull ImageView emptyIcon, @NonNull TextView emptyMessage,
      @NonNull LinearLayout emptyWrapper, @NonNull UiKitLoadingView loadingView,
      @NonNull RecyclerView recyclerView, @NonNull UiKitRefreshLayout refreshView,
      @NonNull ConstraintLayout titleWrapper) {
    this.rootLayout = rootLayout;
    this.backLayout = backLayout;
    this.emptyButton = emptyButton;
    this.emptyDesc = emptyDesc;
    this.emptyIcon = emptyIcon;
    this.emptyMessage = emptyMessage;
    this.emptyWrapper = emptyWrapper;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
    this.titleWrapper = titleWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ConsumeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets the parent supply layout params for the root while keeping
    // it detached; the root is added below only when asked, and parent is then dereferenced, so it
    // must be non-null.
    View root = inflater.inflate(R.layout.consume_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsumeFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Lookups run in this fixed order and break out on the first null, skipping every later lookup
    // and the constructor; for example, if empty_desc is absent, back and empty_btn are found and
    // the error names empty_desc. A view found under an ID but of another type throws
    // ClassCastException at its cast instead.
    missingId: {
      id = R.id.back;
      FrameLayout backLayout = (FrameLayout) rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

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

      id = R.id.title_wrapper;
      ConstraintLayout titleWrapper = (ConstraintLayout) rootView.findViewById(id);
      if (titleWrapper == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so the view passed to bind must itself be a
      // ConstraintLayout.
      return new ConsumeFragmentBinding((ConstraintLayout) rootView, backLayout, emptyButton,
          emptyDesc, emptyIcon, emptyMessage, emptyWrapper, loadingView, recyclerView, refreshView,
          titleWrapper);
    }
    // Reached only through a break; the resource name of the failed ID makes the message point at
    // the absent layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
