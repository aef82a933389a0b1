/*
 * Binds the report title item layout, whose root is a single TextView that is also exposed as
 * msgTvTabTitle, so no child lookup by id takes place.
 */
package com.altaza.msg.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altaza.msg.report.R;

public final class MeowItemPetReportTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView msgTvTabTitle;

  public MeowItemPetReportTitleBinding(@NonNull TextView rootView,
      @NonNull TextView msgTvTabTitle) {
    this.rootView = rootView;
    this.msgTvTabTitle = msgTvTabTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowItemPetReportTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the TextView itself, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.meow_item_pet_report_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowItemPetReportTitleBinding bind(@NonNull View rootView) {
    // This check keeps a null root from being stored, since casting null would otherwise pass
    // silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    TextView msgTvTabTitle = (TextView) rootView;
    return new MeowItemPetReportTitleBinding((TextView) rootView, msgTvTabTitle);
  }
}
