/*
 * Binds the home_item_mood_calendar layout, a LinearLayout root with two ImageViews for a mood
 * icon and its selected-state icon. bind looks up each icon in turn and returns only when both
 * exist; otherwise control falls through to a single throw. inflate inflates without attaching,
 * adds to parent on request and then delegates to bind.
 */
package com.cydanix.msg.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.pet.R;

public final class HomeItemMoodCalendarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView moodIcon;

    @NonNull
    public final ImageView moodSelectIcon;

    public HomeItemMoodCalendarBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView moodIcon, @NonNull ImageView moodSelectIcon) {
        this.rootView = rootView;
        this.moodIcon = moodIcon;
        this.moodSelectIcon = moodSelectIcon;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeItemMoodCalendarBinding bind(@NonNull View rootView) {
        int i = R.id.home_iv_mood;
        ImageView moodIcon = ViewBindings.findChildViewById(rootView, i);
        if (moodIcon != null) {
            // Because i is reassigned before each lookup, it holds the ID of the first view not
            // found when control reaches the throw. If home_iv_mood is missing, the message names
            // it and the second lookup never runs.
            i = R.id.home_iv_mood_select;
            ImageView moodSelectIcon = ViewBindings.findChildViewById(rootView, i);
            if (moodSelectIcon != null) {
                return new HomeItemMoodCalendarBinding((LinearLayout) rootView, moodIcon, moodSelectIcon);
            }
        }
        String str = "Missing required view with ID: ";
        str = str.concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(str);
    }

    @NonNull
    public static HomeItemMoodCalendarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_item_mood_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
