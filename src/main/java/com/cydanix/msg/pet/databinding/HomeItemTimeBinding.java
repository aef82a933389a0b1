/*
 * Binds the home_item_time layout, whose root is itself a TextView, so the root and timeText are
 * the same object. bind only null-checks and casts. inflate inflates without attaching and adds
 * the result to parent if asked.
 */
package com.cydanix.msg.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.msg.pet.R;

public final class HomeItemTimeBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView timeText;

    public HomeItemTimeBinding(@NonNull TextView rootView, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.timeText = timeText;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeItemTimeBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is done because the root doubles as the time text, so a root that is not
        // a TextView fails here with a ClassCastException.
        TextView timeText = (TextView) rootView;
        return new HomeItemTimeBinding((TextView) rootView, timeText);
    }

    @NonNull
    public static HomeItemTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_item_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
