/*
 * Binds the holder_meow_con layout, a ConstraintLayout root with one required TextView,
 * msg_tv_preview. inflate builds the view and bind checks that single child before wrapping it
 * together with the cast root.
 */
package com.altaza.msg.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altaza.msg.list.R;

public final class HolderMeowConBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView tvPreview;

    public HolderMeowConBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvPreview) {
        this.rootView = rootView;
        this.tvPreview = tvPreview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderMeowConBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is created unattached, with parent used only for layout params; attachToParent
        // true with a null parent fails in addView.
        View view = inflater.inflate(R.layout.holder_meow_con, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static HolderMeowConBinding bind(@NonNull View rootView) {
        int id = R.id.msg_tv_preview;
        TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
        // With a single lookup, the failure check comes first instead of nested ifs, so id always
        // names msg_tv_preview in the message and the constructor call ends the normal path.
        if (tvPreview == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new HolderMeowConBinding((ConstraintLayout) rootView, tvPreview);
    }
}
