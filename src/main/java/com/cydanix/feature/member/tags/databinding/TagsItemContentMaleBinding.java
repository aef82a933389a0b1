/*
 * Binds the tags_item_content_male layout: inflate builds it unattached, optionally adds it to the
 * parent, and bind looks up its single required StateTextView under tag_tv before wrapping the
 * root.
 */
package com.cydanix.feature.member.tags.databinding;

import com.cydanix.feature.member.tags.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.stateview.StateTextView;

public final class TagsItemContentMaleBinding implements ViewBinding {
    @NonNull
    public final StateTextView tagText;
    @NonNull
    public final ConstraintLayout rootLayout;

    public TagsItemContentMaleBinding(@NonNull ConstraintLayout constraintLayout, @NonNull StateTextView stateTextView) {
        this.rootLayout = constraintLayout;
        this.tagText = stateTextView;
    }

    @NonNull
    public static TagsItemContentMaleBinding bind(@NonNull View view) {
        // If tag_tv is absent the NullPointerException carries its resource name; the
        // ConstraintLayout cast of the root runs only after that lookup succeeds.
        int i = R.id.tag_tv;
        StateTextView stateTextView = ViewBindings.findChildViewById(view, i);
        if (stateTextView != null) {
            return new TagsItemContentMaleBinding((ConstraintLayout) view, stateTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static TagsItemContentMaleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With attachToRoot false the parent only supplies layout parameters; when z is true
        // viewGroup must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.tags_item_content_male, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
