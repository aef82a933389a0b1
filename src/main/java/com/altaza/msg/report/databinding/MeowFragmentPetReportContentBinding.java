/*
 * Binds the report-content layout, a LinearLayout root containing a FrameLayout, two RecyclerViews
 * and a TextView, to typed fields. inflate creates the layout detached, optionally adds it to the
 * parent, and delegates to bind. bind resolves all four children by id in a fixed order. The
 * binding object is built only after every lookup succeeds, so none of its fields is ever null.
 */
package com.altaza.msg.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altaza.msg.report.R;

public final class MeowFragmentPetReportContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout meowFlReport;

  @NonNull
  public final RecyclerView meowRlReportTab;

  @NonNull
  public final RecyclerView meowRvReport;

  @NonNull
  public final TextView meowTvReport;

  public MeowFragmentPetReportContentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout meowFlReport, @NonNull RecyclerView meowRlReportTab,
      @NonNull RecyclerView meowRvReport, @NonNull TextView meowTvReport) {
    this.rootView = rootView;
    this.meowFlReport = meowFlReport;
    this.meowRlReportTab = meowRlReportTab;
    this.meowRvReport = meowRvReport;
    this.meowTvReport = meowTvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowFragmentPetReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meow_fragment_pet_report_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowFragmentPetReportContentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so leaving the block reports the exact view that was missing.
    // For example, if meow_fl_report is found but meow_rl_report_tab is not, the message names
    // meow_rl_report_tab and the last two lookups never run.
    missingId: {
      id = R.id.meow_fl_report;
      FrameLayout meowFlReport = ViewBindings.findChildViewById(rootView, id);
      if (meowFlReport == null) {
        break missingId;
      }

      id = R.id.meow_rl_report_tab;
      RecyclerView meowRlReportTab = ViewBindings.findChildViewById(rootView, id);
      if (meowRlReportTab == null) {
        break missingId;
      }

      id = R.id.meow_rv_report;
      RecyclerView meowRvReport = ViewBindings.findChildViewById(rootView, id);
      if (meowRvReport == null) {
        break missingId;
      }

      id = R.id.meow_tv_report;
      TextView meowTvReport = ViewBindings.findChildViewById(rootView, id);
      if (meowTvReport == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new MeowFragmentPetReportContentBinding((LinearLayout) rootView, meowFlReport,
          meowRlReportTab, meowRvReport, meowTvReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
