/*
 * Wraps an inflated row whose ConstraintLayout root holds TextViews tv_descrip, tv_price and
 * tv_time. bind casts the root, then looks up the three TextViews in order and builds the binding
 * only when all are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.cydanix.pay.api.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydanix.pay.api.R;

public final class PayReceiveGiftItemRecordBinding implements ViewBinding {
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

  public PayReceiveGiftItemRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvDescrip,
      @NonNull TextView tvPrice, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvDescrip = tvDescrip;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayReceiveGiftItemRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view error. rootLayout and rootView end up as
      // the same object.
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

      return new PayReceiveGiftItemRecordBinding((ConstraintLayout) rootView, rootLayout,
          tvDescrip, tvPrice, tvTime);
    }
    // Reached only through a break, so id is the one whose lookup returned null, for example
    // tv_price when tv_descrip was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
