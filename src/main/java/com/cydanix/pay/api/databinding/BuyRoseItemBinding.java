/*
 * Binds a ConstraintLayout-rooted row to its icon, name and price views, with no inflate method,
 * so callers inflate the row and pass the root to bind. Lookups run in order icon, name, price;
 * the first absent one raises a NullPointerException naming its id.
 */
package com.cydanix.pay.api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydanix.pay.api.R;

public final class BuyRoseItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  /**
   * Refers to the same object as rootView, because bind fills it from the root cast rather than an
   * id lookup.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  public BuyRoseItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView nameText, @NonNull TextView priceText,
      @NonNull ConstraintLayout itemLayout) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.priceText = priceText;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyRoseItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.price;
      TextView priceText = (TextView) rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      // No null check is needed since rootView was already dereferenced by the lookups above; a
      // root that is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      return new BuyRoseItemBinding((ConstraintLayout) rootView, iconImage, nameText, priceText,
          itemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
