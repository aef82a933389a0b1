/*
 * Binds the custom report item layout, whose root view is itself an EditText with no child
 * lookups. inflate creates the layout detached, optionally attaches it, and delegates to bind.
 */
package com.altaza.msg.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.altaza.msg.report.R;

public final class MeowItemPetReportCustomBinding implements ViewBinding {
  @NonNull
  public final EditText rootView;

  @NonNull
  public final EditText editText;

  public MeowItemPetReportCustomBinding(@NonNull EditText rootView,
      @NonNull EditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static MeowItemPetReportCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meow_item_pet_report_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowItemPetReportCustomBinding bind(@NonNull View rootView) {
    // The explicit check upholds the NonNull contract, because casting null would succeed and
    // leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields refer to the same EditText object. A root of any other type throws
    // ClassCastException.
    EditText editText = (EditText) rootView;
    return new MeowItemPetReportCustomBinding((EditText) rootView, editText);
  }
}
