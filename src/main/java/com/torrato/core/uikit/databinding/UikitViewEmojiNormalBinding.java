/*
 * Binds the uikit_view_emoji_normal layout: a RelativeLayout root with a LinearLayout bound from
 * layout_mark, a TextView bound from text_nodata and a ViewPager. inflate creates the view
 * unattached, adds it to the parent on request and delegates to bind. bind looks up layout_mark,
 * text_nodata and viewpager in that order, stops at the first one missing and throws a
 * NullPointerException naming it. The root is held only as rootLayout.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.torrato.core.uikit.R;

public final class UikitViewEmojiNormalBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout layoutMark;
    @NonNull
    public final TextView noDataText;
    @NonNull
    public final ViewPager viewPager;

    public UikitViewEmojiNormalBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout layoutMark, @NonNull TextView noDataText, @NonNull ViewPager viewPager) {
        this.rootLayout = rootView;
        this.layoutMark = layoutMark;
        this.noDataText = noDataText;
        this.viewPager = viewPager;
    }

    @NonNull
    public static UikitViewEmojiNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done separately below, so a true attachToParent requires a non-null parent.
        View view = inflater.inflate(R.layout.uikit_view_emoji_normal, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Bind view to the binding.
     *
     * @param view View to bind to binding
     * @return Bound binding
     */
    @NonNull
    public static UikitViewEmojiNormalBinding bind(@NonNull View view) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.layout_mark;
        // Each later lookup runs only after the earlier one succeeds, with id updated first so the
        // failure message matches the missing child.
        LinearLayout layoutMark = ViewBindings.findChildViewById(view, id);
        if (layoutMark != null) {
            id = R.id.text_nodata;
            TextView noDataText = ViewBindings.findChildViewById(view, id);
            if (noDataText != null) {
                id = R.id.viewpager;
                ViewPager viewPager = ViewBindings.findChildViewById(view, id);
                if (viewPager != null) {
                    // The root is cast only here, after all three children are found; a
                    // non-RelativeLayout root with every id present fails with a
                    // ClassCastException.
                    return new UikitViewEmojiNormalBinding((RelativeLayout) view, layoutMark, noDataText, viewPager);
                }
            }
        }
        // If, say, text_nodata is absent, id is R.id.text_nodata, viewpager is never searched, and
        // that name goes into the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
