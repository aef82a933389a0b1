/*
 * Inflates the buy_rose_dialog_fragment layout and collects its seven named child views plus the
 * FrameLayout root into one holder of final fields. Either inflate overload ends in bind, which
 * looks each id up beneath the root in a fixed order and hands all views to the constructor only
 * once every lookup succeeds. The first id that finds nothing is turned into its resource name for
 * a NullPointerException, so a binding never holds a null view.
 */
package com.cydanix.pay.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cydanix.pay.api.R;

public final class BuyRoseDialogFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it is given to FrameLayout, so a differently
   * typed root throws ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button commitButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final TextView currentRoseText;

  @NonNull
  public final TextView refreshText;

  public BuyRoseDialogFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull Button commitButton, @NonNull LinearLayout contentLayout,
      @NonNull ImageView closeImage, @NonNull ConstraintLayout layoutContainer,
      @NonNull RecyclerView productRecyclerView, @NonNull TextView currentRoseText,
      @NonNull TextView refreshText) {
    this.rootView = rootView;
    this.commitButton = commitButton;
    this.contentLayout = contentLayout;
    this.closeImage = closeImage;
    this.layoutContainer = layoutContainer;
    this.productRecyclerView = productRecyclerView;
    this.currentRoseText = currentRoseText;
    this.refreshText = refreshText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyRoseDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyRoseDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply LayoutParams for the root
    // without adding it; attaching is done separately below, and a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.buy_rose_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyRoseDialogFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was missing; for
    // example, if btn_commit is found but content is not, the message reports the content
    // resource.
    int id;
    missingId: {
      id = R.id.btn_commit;
      Button commitButton = (Button) rootView.findViewById(id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.productRecyclerView;
      RecyclerView productRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (productRecyclerView == null) {
        break missingId;
      }

      id = R.id.text_current_rose;
      TextView currentRoseText = (TextView) rootView.findViewById(id);
      if (currentRoseText == null) {
        break missingId;
      }

      id = R.id.text_refresh;
      TextView refreshText = (TextView) rootView.findViewById(id);
      if (refreshText == null) {
        break missingId;
      }

      return new BuyRoseDialogFragmentBinding((FrameLayout) rootView, commitButton, contentLayout,
          closeImage, layoutContainer, productRecyclerView, currentRoseText, refreshText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
