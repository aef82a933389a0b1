/*
 * Holds the views of the core_common_toast layout: inflate builds it without a parent, then finds
 * the icon and text children by id and keeps them beside the LinearLayout root, which getRoot
 * hands out.
 */
package com.torrato.core.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torrato.core.common.R;

public final class CoreCommonToastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    private CoreCommonToastBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoreCommonToastBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.core_common_toast, null, false);
        // The cast needs the layout's root to be a LinearLayout; any other root fails here with a
        // ClassCastException.
        return new CoreCommonToastBinding((LinearLayout) root, root.findViewById(R.id.icon), root.findViewById(R.id.text));
    }
}
