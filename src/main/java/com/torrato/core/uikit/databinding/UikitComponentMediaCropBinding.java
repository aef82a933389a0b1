/*
 * Binds the uikit_component_media_crop layout, whose ConstraintLayout root holds a back icon,
 * cancel, save and title texts, and a UCropView. The one-argument inflate delegates to the
 * three-argument form with no parent. That form inflates the layout and calls bind. bind looks up
 * each child by id in a fixed order and returns the filled binding, or throws naming the first id
 * it failed to find.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.R;
import com.yalantis.ucrop.view.UCropView;

public final class UikitComponentMediaCropBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView uikitCropIvBack;

    @NonNull
    public final TextView uikitCropTvCancel;

    @NonNull
    public final TextView uikitCropTvSave;

    @NonNull
    public final TextView uikitCropTvTitle;

    @NonNull
    public final UCropView uikitCropView;

    public UikitComponentMediaCropBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView uikitCropIvBack, @NonNull TextView uikitCropTvCancel,
            @NonNull TextView uikitCropTvSave, @NonNull TextView uikitCropTvTitle,
            @NonNull UCropView uikitCropView) {
        this.rootView = rootView;
        this.uikitCropIvBack = uikitCropIvBack;
        this.uikitCropTvCancel = uikitCropTvCancel;
        this.uikitCropTvSave = uikitCropTvSave;
        this.uikitCropTvTitle = uikitCropTvTitle;
        this.uikitCropView = uikitCropView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitComponentMediaCropBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflated root takes no layout params from a parent and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UikitComponentMediaCropBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater only borrows parent's layout params; addView below
        // does the attaching, which needs a non-null parent.
        View root = inflater.inflate(R.layout.uikit_component_media_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitComponentMediaCropBinding bind(@NonNull View rootView) {
        // Set before every lookup; the labeled block is left with break as soon as a view is
        // missing, so the code after it reports exactly that id.
        int id;
        missingId: {
            id = R.id.uikit_crop_iv_back;
            ImageView uikitCropIvBack = ViewBindings.findChildViewById(rootView, id);
            if (uikitCropIvBack == null) {
                break missingId;
            }

            id = R.id.uikit_crop_tv_cancel;
            TextView uikitCropTvCancel = ViewBindings.findChildViewById(rootView, id);
            if (uikitCropTvCancel == null) {
                break missingId;
            }

            id = R.id.uikit_crop_tv_save;
            TextView uikitCropTvSave = ViewBindings.findChildViewById(rootView, id);
            if (uikitCropTvSave == null) {
                break missingId;
            }

            id = R.id.uikit_crop_tv_title;
            TextView uikitCropTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (uikitCropTvTitle == null) {
                break missingId;
            }

            id = R.id.uikit_crop_view;
            UCropView uikitCropView = ViewBindings.findChildViewById(rootView, id);
            if (uikitCropView == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast to ConstraintLayout happens
            // here, so a wrong root type raises ClassCastException only after the children are
            // found.
            return new UikitComponentMediaCropBinding((ConstraintLayout) rootView, uikitCropIvBack,
                    uikitCropTvCancel, uikitCropTvSave, uikitCropTvTitle, uikitCropView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
