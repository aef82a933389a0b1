/*
 * Holds typed references to the root and seven child views of meow_fragment_member_age: three
 * UiKitWheelView pickers, each paired with a TextView, plus a Button. inflate creates the tree and
 * passes it to bind. bind looks up the children in a fixed order and either returns a complete
 * binding or throws, naming the first id it did not find. Every field is final and is set once.
 */
package com.cydanix.feature.member.age.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.wheel.UiKitWheelView;
import com.cydanix.feature.member.age.R;

public final class MeowFragmentMemberAgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitWheelView daysPicker;

  @NonNull
  public final TextView daysText;

  @NonNull
  public final UiKitWheelView monthPicker;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final UiKitWheelView yearPicker;

  @NonNull
  public final TextView yearText;

  /**
   * Takes views that have already been found and does no checks of its own. bind is the path that
   * guarantees none of them is null.
   */
  public MeowFragmentMemberAgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitWheelView daysPicker, @NonNull TextView daysText,
      @NonNull UiKitWheelView monthPicker, @NonNull TextView monthText,
      @NonNull Button submitButton, @NonNull UiKitWheelView yearPicker,
      @NonNull TextView yearText) {
    this.rootView = rootView;
    this.daysPicker = daysPicker;
    this.daysText = daysText;
    this.monthPicker = monthPicker;
    this.monthText = monthText;
    this.submitButton = submitButton;
    this.yearPicker = yearPicker;
    this.yearText = yearText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and then calls parent.addView only when attachToParent is true, so
   * a null parent is allowed only with false. Errors from bind pass straight out.
   */
  @NonNull
  public static MeowFragmentMemberAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meow_fragment_member_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeowFragmentMemberAgeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Example: if the days and month views are found but meow_submit_btn is not, the break fires
    // with id equal to R.id.meow_submit_btn. The return is skipped, and the throw below names that
    // id.
    missingId: {
      id = R.id.meow_days_picker_view;
      UiKitWheelView daysPicker = ViewBindings.findChildViewById(rootView, id);
      if (daysPicker == null) {
        break missingId;
      }

      id = R.id.meow_days_tv_view;
      TextView daysText = ViewBindings.findChildViewById(rootView, id);
      if (daysText == null) {
        break missingId;
      }

      id = R.id.meow_month_picker_view;
      UiKitWheelView monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.meow_month_tv_view;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.meow_submit_btn;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.meow_year_picker_view;
      UiKitWheelView yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      id = R.id.meow_year_tv_view;
      TextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      // Reached only when all seven lookups return non-null. A root that is not a ConstraintLayout
      // fails this cast.
      return new MeowFragmentMemberAgeBinding((ConstraintLayout) rootView, daysPicker, daysText,
          monthPicker, monthText, submitButton, yearPicker, yearText);
    }
    // Converts the last attempted id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
