/*
 * Inflates buy_rose_result_fragment and binds eight child views beneath its ConstraintLayout root,
 * including a StateButton, into final fields. inflate passes the optional parent only for
 * LayoutParams, attaches manually when asked, then defers to bind. bind looks up each id in the
 * written order and either returns a fully filled binding or throws a NullPointerException
 * carrying the resource name of the first id that matched no view.
 */
package com.cydanix.pay.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrato.core.uikit.view.stateview.StateButton;
import com.cydanix.pay.api.R;

public final class BuyRoseResultFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final ImageView coinsImage;

  /**
   * Cast to StateButton from R.id.done_btn; any view at that id that is not a StateButton passes
   * the null check but fails this cast.
   */
  @NonNull
  public final StateButton doneButton;

  @NonNull
  public final ImageView resultInfoImage;

  @NonNull
  public final TextView resultInfoText;

  @NonNull
  public final TextView resultPriceText;

  /**
   * Looked up by R.id.title_wrapper, the same id name BuyRoseFragmentBinding uses; each binding
   * searches only inside its own root.
   */
  @NonNull
  public final ConstraintLayout titleWrapper;

  public BuyRoseResultFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backLayout, @NonNull TextView coinText,
      @NonNull ImageView coinsImage, @NonNull StateButton doneButton,
      @NonNull ImageView resultInfoImage, @NonNull TextView resultInfoText,
      @NonNull TextView resultPriceText, @NonNull ConstraintLayout titleWrapper) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.coinText = coinText;
    this.coinsImage = coinsImage;
    this.doneButton = doneButton;
    this.resultInfoImage = resultInfoImage;
    this.resultInfoText = resultInfoText;
    this.resultPriceText = resultPriceText;
    this.titleWrapper = titleWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyRoseResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buy_rose_result_fragment, parent, false);
    // attachToParent true with a null parent throws at addView; the inflate call above never
    // attaches, keeping the parent only as a LayoutParams source.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyRoseResultFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so the missing-view branch below reports exactly the lookup that
    // failed; e.g. with done_btn absent the message names done_btn's resource, and result_info_iv
    // onward are never searched.
    int id;
    missingId: {
      id = R.id.back;
      FrameLayout backLayout = (FrameLayout) rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.coin_tv;
      TextView coinText = (TextView) rootView.findViewById(id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.coins_iv;
      ImageView coinsImage = (ImageView) rootView.findViewById(id);
      if (coinsImage == null) {
        break missingId;
      }

      id = R.id.done_btn;
      StateButton doneButton = (StateButton) rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.result_info_iv;
      ImageView resultInfoImage = (ImageView) rootView.findViewById(id);
      if (resultInfoImage == null) {
        break missingId;
      }

      id = R.id.result_info_tv;
      TextView resultInfoText = (TextView) rootView.findViewById(id);
      if (resultInfoText == null) {
        break missingId;
      }

      id = R.id.result_price_tv;
      TextView resultPriceText = (TextView) rootView.findViewById(id);
      if (resultPriceText == null) {
        break missingId;
      }

      id = R.id.title_wrapper;
      ConstraintLayout titleWrapper = (ConstraintLayout) rootView.findViewById(id);
      if (titleWrapper == null) {
        break missingId;
      }

      return new BuyRoseResultFragmentBinding((ConstraintLayout) rootView, backLayout, coinText,
          coinsImage, doneButton, resultInfoImage, resultInfoText, resultPriceText, titleWrapper);
    }
    // getResourceName maps the failing id to its full name, making the exception identify the
    // missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
