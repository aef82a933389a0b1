/*
 * Exposes a LinearLayout root through getRoot; with no constructor or bind, the field holds
 * whatever a caller assigns and is null until then.
 */
package com.cydanix.feature.member.tags.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TagsItemTagTitleBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootLayout;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
