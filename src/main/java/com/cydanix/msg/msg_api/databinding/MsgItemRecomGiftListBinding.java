/*
 * Holds typed references to one gift entry inside a LinearLayout root: an image, a name text and a
 * price text. bind looks up the three children by ID and builds the binding, or throws with the
 * first missing ID.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.msg_api.R;

public final class MsgItemRecomGiftListBinding implements ViewBinding {

    /**
     * Refers to the same LinearLayout object as rootLayout, since bind passes the root for both.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView giftImage;

    @NonNull
    public final TextView giftName;

    @NonNull
    public final TextView giftPrice;

    @NonNull
    public final LinearLayout rootLayout;

    public MsgItemRecomGiftListBinding(@NonNull LinearLayout rootView, @NonNull ImageView giftImg, @NonNull LinearLayout container, @NonNull TextView tvGiftName, @NonNull TextView tvGiftPrice) {
        this.rootLayout = rootView;
        this.giftImage = giftImg;
        this.container = container;
        this.giftName = tvGiftName;
        this.giftPrice = tvGiftPrice;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static MsgItemRecomGiftListBinding bind(@NonNull View rootView) {
        int id = R.id.giftImg;
        ImageView giftImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (giftImg != null) {
            // The root doubles as container and is obtained by cast, not by lookup, because
            // findChildViewById searches only the root's descendants. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            LinearLayout linearLayout = (LinearLayout) rootView;
            id = R.id.tvGiftName;
            TextView tvGiftName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGiftName != null) {
                id = R.id.tvGiftPrice;
                TextView tvGiftPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvGiftPrice != null) {
                    return new MsgItemRecomGiftListBinding(linearLayout, giftImg, linearLayout, tvGiftName, tvGiftPrice);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
