/*
 * Wraps an inflated row whose ConstraintLayout root holds four TextViews: tv_descrip, tv_price,
 * tv_time and tv_wealth. bind casts the root, then checks each lookup in that order and returns a
 * binding only if all four are found. The first one missing ends the labeled block, and its
 * resource name goes into a NullPointerException.
 */
package com.cydanix.pay.api.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydanix.pay.api.R;

public final class PaySendGiftItemRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvDescrip;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWealth;

  public PaySendGiftItemRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvDescrip,
      @NonNull TextView tvPrice, @NonNull TextView tvTime, @NonNull TextView tvWealth) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvDescrip = tvDescrip;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvWealth = tvWealth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaySendGiftItemRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting before any lookup means a root of the wrong type fails with ClassCastException
      // first. rootLayout is the same object as rootView.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      TextView tvDescrip = (TextView) rootView.findViewById(id = R.id.tv_descrip);
      if (tvDescrip == null) {
        break missingId;
      }

      TextView tvPrice = (TextView) rootView.findViewById(id = R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      TextView tvTime = (TextView) rootView.findViewById(id = R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // tv_wealth is checked last, so if both tv_time and tv_wealth are absent the exception names
      // tv_time.
      TextView tvWealth = (TextView) rootView.findViewById(id = R.id.tv_wealth);
      if (tvWealth == null) {
        break missingId;
      }

      return new PaySendGiftItemRecordBinding((ConstraintLayout) rootView, rootLayout, tvDescrip,
          tvPrice, tvTime, tvWealth);
    }
    // getResourceName turns the stored integer id into its full resource name for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
