/*
 * Binds an already inflated item view, whose root is a ConstraintLayout, to typed references for
 * its count, unit, price, stroke and tag views. There is no inflate method here, so callers
 * inflate the row themselves and pass its root to bind. bind stops at the first id that finds no
 * view and throws a NullPointerException naming it.
 */
package com.cydanix.pay.api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydanix.pay.api.R;

public final class BuyRoseDialogItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView countUnitText;

  @NonNull
  public final TextView priceText;

  /**
   * Same object as rootView: bind assigns it from the root cast rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView strokeImage;

  @NonNull
  public final ImageView tagImage;

  public BuyRoseDialogItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countText,
      @NonNull TextView countUnitText, @NonNull TextView priceText,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView strokeImage,
      @NonNull ImageView tagImage) {
    this.rootView = rootView;
    this.countText = countText;
    this.countUnitText = countUnitText;
    this.priceText = priceText;
    this.itemLayout = itemLayout;
    this.strokeImage = strokeImage;
    this.tagImage = tagImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyRoseDialogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rose_item_count_tv;
      TextView countText = (TextView) rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.rose_item_count_unit_tv;
      TextView countUnitText = (TextView) rootView.findViewById(id);
      if (countUnitText == null) {
        break missingId;
      }

      id = R.id.rose_item_price_tv;
      TextView priceText = (TextView) rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      // Taken from the root directly, so this step cannot trigger the missing-id branch; a root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.rose_item_stroke_iv;
      ImageView strokeImage = (ImageView) rootView.findViewById(id);
      if (strokeImage == null) {
        break missingId;
      }

      id = R.id.rose_item_tag_iv;
      ImageView tagImage = (ImageView) rootView.findViewById(id);
      if (tagImage == null) {
        break missingId;
      }

      return new BuyRoseDialogItemBinding((ConstraintLayout) rootView, countText, countUnitText,
          priceText, itemLayout, strokeImage, tagImage);
    }
    // getResourceName turns the numeric id left in id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
