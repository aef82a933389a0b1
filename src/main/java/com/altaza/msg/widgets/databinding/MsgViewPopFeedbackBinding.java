/*
 * Wraps a given root and its one image view, found by the id meow_iv_heart_like and exposed as
 * popImage; the static bind is the only way to build it.
 */
package com.altaza.msg.widgets.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altaza.msg.widgets.R;

/**
 * Holds the views of msg_view_pop_feedback, the feedback pop-up (the guide shows it; popImage is its first choice, like); it is
 * only bound from an include.
 */
public final class MsgViewPopFeedbackBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView popImage;

    private MsgViewPopFeedbackBinding(@NonNull View rootView, @NonNull ImageView popImage) {
        this.rootView = rootView;
        this.popImage = popImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgViewPopFeedbackBinding bind(@NonNull View rootView) {
        int id = R.id.meow_iv_heart_like;
        ImageView popImage = ViewBindings.findChildViewById(rootView, id);
        if (popImage == null) {
            // With that view absent, bind throws a NullPointerException naming the id's resource,
            // so the root passed in must contain it.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new MsgViewPopFeedbackBinding(rootView, popImage);
    }
}
