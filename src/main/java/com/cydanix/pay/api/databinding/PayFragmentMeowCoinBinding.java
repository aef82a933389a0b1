/*
 * Binds the pay_fragment_meow_coin layout, whose root is a FrameLayout holding a commit button,
 * close and icon images, a product RecyclerView and a text view for the current balance. The
 * inflate methods create the layout and hand it to bind. bind resolves the five children in a
 * fixed order and either builds the binding from them or throws with the resource name of the
 * first one it cannot find, so every returned binding has all fields non-null.
 */
package com.cydanix.pay.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.pay.api.R;

public final class PayFragmentMeowCoinBinding implements ViewBinding {

    @NonNull
    public final Button btnCommit;

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView productRecyclerView;

    /**
     * Filled from the view with ID text_current_rose, so the field name and the layout ID differ.
     */
    @NonNull
    public final TextView tvCurrentRose;

    /**
     * Only stores the given views and does no lookup or check, so callers that use it directly
     * must supply the matching children themselves.
     */
    public PayFragmentMeowCoinBinding(@NonNull FrameLayout rootView, @NonNull Button btnCommit, @NonNull ImageView imageClose, @NonNull ImageView imageIcon, @NonNull RecyclerView productRecyclerView, @NonNull TextView tvCurrentRose) {
        this.rootView = rootView;
        this.btnCommit = btnCommit;
        this.imageClose = imageClose;
        this.imageIcon = imageIcon;
        this.productRecyclerView = productRecyclerView;
        this.tvCurrentRose = tvCurrentRose;
    }

    /**
     * Looks up btn_commit, image_close, image_icon, productRecyclerView and text_current_rose in
     * that order. Each else branch copies the failing lookup's ID into id2. For example, a layout
     * without the RecyclerView leaves id2 equal to id5, and the message names productRecyclerView.
     */
    @NonNull
    public static PayFragmentMeowCoinBinding bind(@NonNull View rootView) {
        int id2 = R.id.btn_commit;
        Button btn = (Button) ViewBindings.findChildViewById(rootView, id2);
        if (btn != null) {
            int id3 = R.id.image_close;
            ImageView imageViewImageClose = (ImageView) ViewBindings.findChildViewById(rootView, id3);
            if (imageViewImageClose != null) {
                int id4 = R.id.image_icon;
                ImageView imageViewImageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id4);
                if (imageViewImageIcon != null) {
                    int id5 = R.id.productRecyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id5);
                    if (recyclerView != null) {
                        int id6 = R.id.text_current_rose;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id6);
                        if (textView != null) {
                            // The root must be a FrameLayout, or this cast throws
                            // ClassCastException.
                            return new PayFragmentMeowCoinBinding((FrameLayout) rootView, btn, imageViewImageClose, imageViewImageIcon, recyclerView, textView);
                        }
                        id2 = id6;
                    } else {
                        id2 = id5;
                    }
                } else {
                    id2 = id4;
                }
            } else {
                id2 = id3;
            }
        }
        // Only runs when some child was missing. id2 then holds that child's ID, which
        // getResourceName turns into a readable name for the exception.
        String missingId = rootView.getResources().getResourceName(id2);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PayFragmentMeowCoinBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params apply and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PayFragmentMeowCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. The root is added to the parent below
        // only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.pay_fragment_meow_coin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
