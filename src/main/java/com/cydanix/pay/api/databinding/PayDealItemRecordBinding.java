/*
 * Binds one deal record row, exposing its coin icon and its name, order, price, result and time
 * texts. bind is the only factory: it looks up the children by ID in a fixed order and throws,
 * naming the first one that is absent. The row's root also serves as itemLayout, so itemLayout and
 * rootLayout end up as the same object.
 */
package com.cydanix.pay.api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydanix.pay.api.R;

public final class PayDealItemRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView orderText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView timeText;

  public PayDealItemRecordBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView coinIcon, @NonNull ConstraintLayout itemLayout,
      @NonNull TextView nameText, @NonNull TextView orderText, @NonNull TextView priceText,
      @NonNull TextView resultText, @NonNull TextView timeText) {
    this.rootLayout = rootLayout;
    this.coinIcon = coinIcon;
    this.itemLayout = itemLayout;
    this.nameText = nameText;
    this.orderText = orderText;
    this.priceText = priceText;
    this.resultText = resultText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * This class has no inflate method, so callers must inflate the row view themselves and pass its
   * root here.
   */
  @NonNull
  public static PayDealItemRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_coin;
      ImageView coinIcon = (ImageView) rootView.findViewById(id);
      if (coinIcon == null) {
        break missingId;
      }

      // itemLayout comes from casting the root rather than from an ID lookup, so it can never
      // trigger the missing-ID error; a root that is not a ConstraintLayout throws
      // ClassCastException here, after the coin icon has already been found.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView orderText = (TextView) rootView.findViewById(id);
      if (orderText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = (TextView) rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView resultText = (TextView) rootView.findViewById(id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = (TextView) rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      return new PayDealItemRecordBinding((ConstraintLayout) rootView, coinIcon, itemLayout,
          nameText, orderText, priceText, resultText, timeText);
    }
    // id still holds the lookup that broke out; for example, a row lacking tv_price reports
    // tv_price after tv_name and tv_order were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
