/*
 * Binds a code-entry layout under a RelativeLayout root: one EditText, a LinearLayout row, four
 * TextViews and four plain Views. inflate builds view_teen_model_password_input and passes its
 * root to bind. bind runs ten lookups in a fixed order, from et_code through v4, and returns the
 * binding once all are found. It throws on the first id it cannot find.
 */
package com.cydanix.member.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.member.common.R;

public final class ViewTeenModelPasswordInputBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The only editable input; the four TextViews below are separate views in the same layout.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final TextView tvCode1;

  @NonNull
  public final TextView tvCode2;

  @NonNull
  public final TextView tvCode3;

  @NonNull
  public final TextView tvCode4;

  /**
   * The codeLine fields come from ids v1 to v4; field and id names differ, so search by id when
   * editing the layout.
   */
  @NonNull
  public final View codeLine1;

  @NonNull
  public final View codeLine2;

  @NonNull
  public final View codeLine3;

  @NonNull
  public final View codeLine4;

  public ViewTeenModelPasswordInputBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etCode, @NonNull LinearLayout llCode, @NonNull TextView tvCode1,
      @NonNull TextView tvCode2, @NonNull TextView tvCode3, @NonNull TextView tvCode4,
      @NonNull View codeLine1, @NonNull View codeLine2, @NonNull View codeLine3,
      @NonNull View codeLine4) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.llCode = llCode;
    this.tvCode1 = tvCode1;
    this.tvCode2 = tvCode2;
    this.tvCode3 = tvCode3;
    this.tvCode4 = tvCode4;
    this.codeLine1 = codeLine1;
    this.codeLine2 = codeLine2;
    this.codeLine3 = codeLine3;
    this.codeLine4 = codeLine4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTeenModelPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; the parent, if given, still supplies
    // layout params.
    View root = inflater.inflate(R.layout.view_teen_model_password_input, parent, false);
    if (attachToParent) {
      // parent is @Nullable, so attachToParent true with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTeenModelPasswordInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each of the ten steps sets id before searching, so a break carries the first missing id to
    // the error below.
    missingId: {
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.tv_code1;
      TextView tvCode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode1 == null) {
        break missingId;
      }

      id = R.id.tv_code2;
      TextView tvCode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode2 == null) {
        break missingId;
      }

      id = R.id.tv_code3;
      TextView tvCode3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode3 == null) {
        break missingId;
      }

      id = R.id.tv_code4;
      TextView tvCode4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode4 == null) {
        break missingId;
      }

      // From here the ids change naming style from tv_code1..4 to v1..4 while the fields become
      // codeLine1..4.
      id = R.id.v1;
      View codeLine1 = ViewBindings.findChildViewById(rootView, id);
      if (codeLine1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View codeLine2 = ViewBindings.findChildViewById(rootView, id);
      if (codeLine2 == null) {
        break missingId;
      }

      id = R.id.v3;
      View codeLine3 = ViewBindings.findChildViewById(rootView, id);
      if (codeLine3 == null) {
        break missingId;
      }

      id = R.id.v4;
      View codeLine4 = ViewBindings.findChildViewById(rootView, id);
      if (codeLine4 == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all ten lookups succeed, so a missing child
      // is reported before a wrong root type.
      return new ViewTeenModelPasswordInputBinding((RelativeLayout) rootView, etCode, llCode,
          tvCode1, tvCode2, tvCode3, tvCode4, codeLine1, codeLine2, codeLine3, codeLine4);
    }
    // For example, a layout without v3 fails here with a message ending in id/v3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
