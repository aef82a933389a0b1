/*
 * Inflates the buy_rose_fragment layout and resolves seventeen child views under its
 * ConstraintLayout root into final fields, among them a NestedScrollView, a RecyclerView, a
 * UiKitLoadingView and many TextViews and ImageViews. The inflate path always passes through bind,
 * which checks ids one by one in the order written and only builds the binding once all are found.
 * A missing id ends the search at once and is reported by resource name in a NullPointerException,
 * so a partly bound instance is never returned.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrato.core.uikit.view.UiKitLoadingView;
import com.cydanix.pay.api.R;

public final class BuyRoseFragmentBinding implements ViewBinding {
  /**
   * The root; bind casts the passed view to ConstraintLayout, so only a layout rooted in one can
   * be bound.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.back and cast to FrameLayout; the same id is also used by
   * BuyRoseResultFragmentBinding, each resolved within its own root.
   */
  @NonNull
  public final FrameLayout backLayout;

  /**
   * Found under R.id.data_scroll; cast to androidx NestedScrollView, so a plain ScrollView with
   * that id would throw ClassCastException.
   */
  @NonNull
  public final NestedScrollView dataScroll;

  /**
   * Declared as TextView though found under R.id.empty_btn, so the layout may use a TextView or
   * any subclass such as Button there.
   */
  @NonNull
  public final TextView emptyButton;

  @NonNull
  public final TextView emptyDescText;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyMsgText;

  /**
   * LinearLayout under R.id.empty_wrapper; the empty_* views are looked up separately from the
   * root, not through this wrapper.
   */
  @NonNull
  public final LinearLayout emptyWrapper;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final ConstraintLayout currentCoinLayout;

  @NonNull
  public final RecyclerView listRecyclerView;

  /**
   * Cast to UiKitLoadingView from R.id.loading; any other widget type at that id fails the cast
   * rather than the null check.
   */
  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final TextView recordsText;

  @NonNull
  public final ConstraintLayout titleWrapper;

  @NonNull
  public final TextView coinBuyTitleText;

  @NonNull
  public final TextView currentAmountText;

  @NonNull
  public final TextView currentAmountTipText;

  @NonNull
  public final TextView payText;

  public BuyRoseFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backLayout, @NonNull NestedScrollView dataScroll,
      @NonNull TextView emptyButton, @NonNull TextView emptyDescText,
      @NonNull ImageView emptyIcon, @NonNull TextView emptyMsgText,
      @NonNull LinearLayout emptyWrapper, @NonNull ImageView coinImage,
      @NonNull ConstraintLayout currentCoinLayout, @NonNull RecyclerView listRecyclerView,
      @NonNull UiKitLoadingView loadingView, @NonNull TextView recordsText,
      @NonNull ConstraintLayout titleWrapper, @NonNull TextView coinBuyTitleText,
      @NonNull TextView currentAmountText, @NonNull TextView currentAmountTipText,
      @NonNull TextView payText) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.dataScroll = dataScroll;
    this.emptyButton = emptyButton;
    this.emptyDescText = emptyDescText;
    this.emptyIcon = emptyIcon;
    this.emptyMsgText = emptyMsgText;
    this.emptyWrapper = emptyWrapper;
    this.coinImage = coinImage;
    this.currentCoinLayout = currentCoinLayout;
    this.listRecyclerView = listRecyclerView;
    this.loadingView = loadingView;
    this.recordsText = recordsText;
    this.titleWrapper = titleWrapper;
    this.coinBuyTitleText = coinBuyTitleText;
    this.currentAmountText = currentAmountText;
    this.currentAmountTipText = currentAmountTipText;
    this.payText = payText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike BuyRoseDialogFragmentBinding, there is no one-argument overload, so callers pass a
   * parent or null and the attach flag explicitly.
   */
  @NonNull
  public static BuyRoseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends LayoutParams to the inflated root; adding it is deferred to the
    // explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.buy_rose_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyRoseFragmentBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after break, it still names the view that came
    // back null.
    int id;
    missingId: {
      id = R.id.back;
      FrameLayout backLayout = (FrameLayout) rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.data_scroll;
      NestedScrollView dataScroll = (NestedScrollView) rootView.findViewById(id);
      if (dataScroll == null) {
        break missingId;
      }

      id = R.id.empty_btn;
      TextView emptyButton = (TextView) rootView.findViewById(id);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.empty_desc;
      TextView emptyDescText = (TextView) rootView.findViewById(id);
      if (emptyDescText == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = (ImageView) rootView.findViewById(id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_msg;
      TextView emptyMsgText = (TextView) rootView.findViewById(id);
      if (emptyMsgText == null) {
        break missingId;
      }

      id = R.id.empty_wrapper;
      LinearLayout emptyWrapper = (LinearLayout) rootView.findViewById(id);
      if (emptyWrapper == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView coinImage = (ImageView) rootView.findViewById(id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.layout_current_coin;
      ConstraintLayout currentCoinLayout = (ConstraintLayout) rootView.findViewById(id);
      if (currentCoinLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView listRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (listRecyclerView == null) {
        break missingId;
      }

      // If every earlier id resolves but R.id.loading does not, the break leaves id equal to
      // R.id.loading and the remaining six lookups never run.
      id = R.id.loading;
      UiKitLoadingView loadingView = (UiKitLoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.records;
      TextView recordsText = (TextView) rootView.findViewById(id);
      if (recordsText == null) {
        break missingId;
      }

      id = R.id.title_wrapper;
      ConstraintLayout titleWrapper = (ConstraintLayout) rootView.findViewById(id);
      if (titleWrapper == null) {
        break missingId;
      }

      id = R.id.tv_coin_buy_title;
      TextView coinBuyTitleText = (TextView) rootView.findViewById(id);
      if (coinBuyTitleText == null) {
        break missingId;
      }

      id = R.id.tv_current_amount;
      TextView currentAmountText = (TextView) rootView.findViewById(id);
      if (currentAmountText == null) {
        break missingId;
      }

      id = R.id.tv_current_amount_tip;
      TextView currentAmountTipText = (TextView) rootView.findViewById(id);
      if (currentAmountTipText == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView payText = (TextView) rootView.findViewById(id);
      if (payText == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views, which is what lets every field be
      // @NonNull.
      return new BuyRoseFragmentBinding((ConstraintLayout) rootView, backLayout, dataScroll,
          emptyButton, emptyDescText, emptyIcon, emptyMsgText, emptyWrapper, coinImage,
          currentCoinLayout, listRecyclerView, loadingView, recordsText, titleWrapper,
          coinBuyTitleText, currentAmountText, currentAmountTipText, payText);
    }
    // Only reached through a break; getResourceName converts the failing numeric id into its full
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
