/*
 * Binds the item_more_common_switch row, whose root is a StateConstraintLayout. It exposes the
 * root, a switch, a description, a title and a split line. inflate creates the layout and passes
 * it to bind. bind finds the four children in a fixed order and throws an error naming the first
 * id it cannot find.
 */
package com.cydanix.member.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.UiKitSwitchButton;
import com.torrato.core.uikit.view.stateview.StateConstraintLayout;
import com.cydanix.member.common.R;

public final class ItemMoreCommonSwitchBinding implements ViewBinding {
  @NonNull
  public final StateConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the root.
   */
  @NonNull
  public final StateConstraintLayout container;

  @NonNull
  public final UiKitSwitchButton switchButton;

  @NonNull
  public final TextView tvDescrip;

  @NonNull
  public final TextView tvMoreTitle;

  @NonNull
  public final View viewSplitLine;

  public ItemMoreCommonSwitchBinding(@NonNull StateConstraintLayout rootView,
      @NonNull StateConstraintLayout container, @NonNull UiKitSwitchButton switchButton,
      @NonNull TextView tvDescrip, @NonNull TextView tvMoreTitle, @NonNull View viewSplitLine) {
    this.rootView = rootView;
    this.container = container;
    this.switchButton = switchButton;
    this.tvDescrip = tvDescrip;
    this.tvMoreTitle = tvMoreTitle;
    this.viewSplitLine = viewSplitLine;
  }

  @Override
  @NonNull
  public StateConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreCommonSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root; attaching happens on
    // the next lines.
    View root = inflater.inflate(R.layout.item_more_common_switch, parent, false);
    if (attachToParent) {
      // parent is @Nullable, so attachToParent true with a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreCommonSwitchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before any id is checked.
      StateConstraintLayout container = (StateConstraintLayout) rootView;

      // The layout id is switch_btn, not the field name.
      id = R.id.switch_btn;
      UiKitSwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // Setting id first lets a failed lookup report this name through the break.
      id = R.id.tv_descrip;
      TextView tvDescrip = ViewBindings.findChildViewById(rootView, id);
      if (tvDescrip == null) {
        break missingId;
      }

      id = R.id.tv_more_title;
      TextView tvMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTitle == null) {
        break missingId;
      }

      id = R.id.view_split_line;
      View viewSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitLine == null) {
        break missingId;
      }

      return new ItemMoreCommonSwitchBinding((StateConstraintLayout) rootView, container,
          switchButton, tvDescrip, tvMoreTitle, viewSplitLine);
    }
    // Resolves the last id set to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
