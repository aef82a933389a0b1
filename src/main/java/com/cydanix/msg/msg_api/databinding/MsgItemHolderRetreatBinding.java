/*
 * Holds the root and four child views of a retreat chat item: a linear container, a time text and
 * two retreat texts. bind finds each child by ID, in order, under an inflated root. It returns the
 * instance when all are found and otherwise throws with the first missing ID's resource name. The
 * constructor stores views, and getRoot returns the root.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.msg_api.R;

public final class MsgItemHolderRetreatBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed LinearLayout, unlike the ConstraintLayout root, so the view with ID ll_retreat must be
     * a LinearLayout for bind to succeed.
     */
    @NonNull
    public final LinearLayout retreatLayout;

    @NonNull
    public final TextView msgItemTime;

    @NonNull
    public final TextView retreatText;

    @NonNull
    public final TextView retreatHintText;

    /**
     * Stores views without checks; bind is the path that ensures each one exists.
     */
    public MsgItemHolderRetreatBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull LinearLayout retreatLayout, @NonNull TextView msgItemTime,
                                        @NonNull TextView retreatText, @NonNull TextView retreatHintText) {
        this.rootView = rootView;
        this.retreatLayout = retreatLayout;
        this.msgItemTime = msgItemTime;
        this.retreatText = retreatText;
        this.retreatHintText = retreatHintText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgItemHolderRetreatBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // Breaking out leaves id at the failing lookup. If tv_retreat and tv_retreat_hint are both
        // absent, tv_retreat is tried first and is the one reported.
        missingId: {
            id = R.id.ll_retreat;
            LinearLayout retreatLayout = ViewBindings.findChildViewById(rootView, id);
            if (retreatLayout == null) {
                break missingId;
            }

            id = R.id.msg_item_time;
            TextView msgItemTime = ViewBindings.findChildViewById(rootView, id);
            if (msgItemTime == null) {
                break missingId;
            }

            id = R.id.tv_retreat;
            TextView retreatText = ViewBindings.findChildViewById(rootView, id);
            if (retreatText == null) {
                break missingId;
            }

            id = R.id.tv_retreat_hint;
            TextView retreatHintText = ViewBindings.findChildViewById(rootView, id);
            if (retreatHintText == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return new MsgItemHolderRetreatBinding((ConstraintLayout) rootView, retreatLayout,
                    msgItemTime, retreatText, retreatHintText);
        }
        // Reached only by break; the message's resource name comes from the last ID tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
