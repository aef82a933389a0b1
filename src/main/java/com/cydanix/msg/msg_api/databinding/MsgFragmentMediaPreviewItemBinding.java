/*
 * Gives typed access to the media preview item layout, a single FrameLayout container under a
 * ConstraintLayout root. inflate creates R.layout.msg_fragment_media_preview_item, attaches it to
 * a parent if asked, and passes it to bind. bind requires fl_container_preview to exist; otherwise
 * it throws a NullPointerException naming that id.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.msg_api.R;

public final class MsgFragmentMediaPreviewItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout previewContainer;

    @NonNull
    public final ConstraintLayout rootLayout;

    public MsgFragmentMediaPreviewItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout previewContainer) {
        this.rootLayout = rootView;
        this.previewContainer = previewContainer;
    }

    @NonNull
    public static MsgFragmentMediaPreviewItemBinding bind(@NonNull View view) {
        int id;
        missingId: {
        // This is the only lookup, so any failure here always reports fl_container_preview.
        id = R.id.fl_container_preview;
        FrameLayout previewContainer = ViewBindings.findChildViewById(view, id);
        if (previewContainer == null) {
            break missingId;
        }

        // The root is cast to ConstraintLayout after the lookup succeeds. Another root type throws
        // ClassCastException here.
        return new MsgFragmentMediaPreviewItemBinding((ConstraintLayout) view, previewContainer);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MsgFragmentMediaPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params; attaching happens separately below.
        View root = inflater.inflate(R.layout.msg_fragment_media_preview_item, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
