/*
 * Binds the report option item layout, a FrameLayout root holding an ImageView and a TextView, to
 * typed fields. inflate creates the layout detached, optionally adds it to the parent, and
 * delegates to bind. bind looks up the two children by id, image first, and throws a
 * NullPointerException naming the first missing resource.
 */
package com.altaza.msg.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altaza.msg.report.R;

public final class MeowItemPetReportOptionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView meowIvReport;

  @NonNull
  public final TextView meowTvReport;

  public MeowItemPetReportOptionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView meowIvReport, @NonNull TextView meowTvReport) {
    this.rootView = rootView;
    this.meowIvReport = meowIvReport;
    this.meowTvReport = meowTvReport;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowItemPetReportOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meow_item_pet_report_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowItemPetReportOptionBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a missing ImageView reports meow_iv_report and the
    // TextView lookup is skipped. If only the TextView is missing, the message names
    // meow_tv_report.
    missingId: {
      id = R.id.meow_iv_report;
      ImageView meowIvReport = ViewBindings.findChildViewById(rootView, id);
      if (meowIvReport == null) {
        break missingId;
      }

      id = R.id.meow_tv_report;
      TextView meowTvReport = ViewBindings.findChildViewById(rootView, id);
      if (meowTvReport == null) {
        break missingId;
      }

      // A root other than a FrameLayout throws ClassCastException here.
      return new MeowItemPetReportOptionBinding((FrameLayout) rootView, meowIvReport, meowTvReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
