/*
 * Binds the item_report_center_new layout: a RelativeLayout root with an avatar image and a
 * checkable text option. inflate builds the tree and passes it to bind. bind looks up the two
 * children in order and fails with a NullPointerException naming the first one that is absent.
 * rootView and root refer to the same RelativeLayout.
 */
package com.cydanix.feature.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.feature.report.R;


public final class ItemReportCenterNewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final CheckedTextView tvOption;

  /**
   * The parameter order (rootView, ivAvatar, root, tvOption) differs from the field order. bind
   * passes arguments in this parameter order, so any other caller must follow the parameters, not
   * the field list.
   */
  public ItemReportCenterNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull RelativeLayout root,
      @NonNull CheckedTextView tvOption) {
    this.rootView = rootView;
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the inflater take layout params from it.
    // The view is then added only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.item_report_center_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportCenterNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The root is cast between the two lookups. A root that is not a RelativeLayout therefore
      // raises ClassCastException only after iv_avatar has been found.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_option;
      CheckedTextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      return new ItemReportCenterNewBinding((RelativeLayout) rootView, ivAvatar, root, tvOption);
    }
    // id still holds the constant of the lookup that returned null, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
