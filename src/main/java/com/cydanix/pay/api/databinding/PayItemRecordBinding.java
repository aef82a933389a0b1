/*
 * Wraps an inflated record row whose ConstraintLayout root holds three TextViews with ids consume,
 * name and time. bind looks them up in that order, and the first null lookup breaks out of the
 * labeled block. That id's resource name then goes into a NullPointerException, so only the first
 * missing view is reported, never a later one.
 */
package com.cydanix.pay.api.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydanix.pay.api.R;

public final class PayItemRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvConsume;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvTime;

  public PayItemRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvConsume,
      @NonNull TextView tvName, @NonNull ConstraintLayout rootLayout, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvConsume = tvConsume;
    this.tvName = tvName;
    this.rootLayout = rootLayout;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayItemRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView tvConsume = (TextView) rootView.findViewById(id = R.id.consume);
      if (tvConsume == null) {
        break missingId;
      }

      TextView tvName = (TextView) rootView.findViewById(id = R.id.name);
      if (tvName == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so rootView and rootLayout in the result are the
      // same object. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      TextView tvTime = (TextView) rootView.findViewById(id = R.id.time);
      if (tvTime == null) {
        break missingId;
      }

      return new PayItemRecordBinding(rootLayout, tvConsume, tvName, rootLayout,
          tvTime);
    }
    // Reached only through a break, so id holds the failed lookup, for example name when consume
    // was found but name was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
