/*
 * Binds the meow_friend_search layout. inflate creates the views, and bind looks up five required
 * children under the root ConstraintLayout: an ImageView, a LinearLayout, a UiKitLoadingView, a
 * RecyclerView and a TextView. A missing child stops the lookups and raises a NullPointerException
 * naming that ID, so a returned binding always has every field set.
 */
package com.torrato.friend.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.UiKitLoadingView;
import com.torrato.friend.R;

public final class MeowFriendSearchBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Must be a UiKitLoadingView, because bind casts the view with ID loading to that class.
   */
  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView emptyText;

  public MeowFriendSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView emptyIcon,
      @NonNull LinearLayout emptyLayout, @NonNull UiKitLoadingView loadingView,
      @NonNull RecyclerView resultList, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.emptyIcon = emptyIcon;
    this.emptyLayout = emptyLayout;
    this.loadingView = loadingView;
    this.resultList = resultList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowFriendSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a check breaks out of this block, id names the
    // view that was absent.
    missingId: {
      // The cast happens before any lookup, so a root of another class fails with
      // ClassCastException instead of a missing-ID error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_empty;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rv_result;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new MeowFriendSearchBinding((ConstraintLayout) rootView, rootLayout, emptyIcon,
          emptyLayout, loadingView, resultList, emptyText);
    }
    // Example: with no rv_result view, the break leaves id equal to R.id.rv_result, and its full
    // resource name is appended to the message that is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MeowFriendSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the parent provide layout parameters, and bind
    // receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.meow_friend_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
