/*
 * Wraps the LinearLayout root of the home_item_mine_recognizing layout so callers can reach it
 * through the ViewBinding interface. inflate builds the view tree and hands it to bind, which does
 * no child lookups; it only checks for null and casts the root.
 */
package com.cydanix.msg.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.msg.pet.R;

public final class HomeItemMineRecognizingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public HomeItemMineRecognizingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeItemMineRecognizingBinding bind(@NonNull View rootView) {
        // Casting null would succeed silently, so this check is what keeps a null root out of the
        // binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new HomeItemMineRecognizingBinding((LinearLayout) rootView);
    }

    @NonNull
    public static HomeItemMineRecognizingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_item_mine_recognizing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
