/*
 * Binds the pay_item_meow_icon item layout, whose ConstraintLayout root holds a count text, an
 * icon and a price text. bind checks the three children in order and throws with the first missing
 * ID's resource name; otherwise it returns a binding in which the root also serves as itemLayout.
 * There are no inflate methods here, so callers must inflate the view themselves and pass it to
 * bind.
 */
package com.cydanix.pay.api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.pay.api.R;

public final class PayItemMeowIconBinding implements ViewBinding {

    @NonNull
    public final TextView itemGoldenCount;

    @NonNull
    public final ImageView itemGoldenIcon;

    @NonNull
    public final TextView itemGoldenPrice;

    /**
     * Refers to the same view object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final ConstraintLayout rootView;

    public PayItemMeowIconBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemGoldenCount, @NonNull ImageView itemGoldenIcon, @NonNull TextView itemGoldenPrice, @NonNull ConstraintLayout itemLayout) {
        this.rootView = rootView;
        this.itemGoldenCount = itemGoldenCount;
        this.itemGoldenIcon = itemGoldenIcon;
        this.itemGoldenPrice = itemGoldenPrice;
        this.itemLayout = itemLayout;
    }

    /**
     * Looks up item_golden_count, then item_golden_icon, then item_golden_price. On the first
     * null, id2 is set to that view's ID. For example, a missing price view leaves id2 equal to
     * id4.
     */
    @NonNull
    public static PayItemMeowIconBinding bind(@NonNull View rootView) {
        int id2 = R.id.item_golden_count;
        TextView itemGoldenCount = (TextView) ViewBindings.findChildViewById(rootView, id2);
        if (itemGoldenCount != null) {
            int id3 = R.id.item_golden_icon;
            ImageView itemGoldenIcon = (ImageView) ViewBindings.findChildViewById(rootView, id3);
            if (itemGoldenIcon != null) {
                int id4 = R.id.item_golden_price;
                TextView itemGoldenPrice = (TextView) ViewBindings.findChildViewById(rootView, id4);
                if (itemGoldenPrice != null) {
                    // No separate lookup is done for the item layout; the root cast to
                    // ConstraintLayout is reused, so a root of another type throws
                    // ClassCastException.
                    ConstraintLayout itemLayout = (ConstraintLayout) rootView;
                    return new PayItemMeowIconBinding((ConstraintLayout) rootView, itemGoldenCount, itemGoldenIcon, itemGoldenPrice, itemLayout);
                }
                id2 = id4;
            } else {
                id2 = id3;
            }
        }
        // Reached only when a lookup failed. The message carries the resource name of the ID left
        // in id2.
        String missingId = rootView.getResources().getResourceName(id2);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
