/*
 * Wraps an inflated list-item view whose root is a ConstraintLayout holding a TextView with id
 * tv_date. bind looks that TextView up by id and returns a binding with both views, or throws
 * NullPointerException naming the id if it is missing.
 */
package com.cydanix.pay.api.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydanix.pay.api.R;

public final class PayItemDateTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDate;

  public PayItemDateTimeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayItemDateTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id inside the call keeps the looked-up id available for the error message after
      // the labeled break.
      TextView tvDate = (TextView) rootView.findViewById(id = R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      return new PayItemDateTimeBinding((ConstraintLayout) rootView, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
