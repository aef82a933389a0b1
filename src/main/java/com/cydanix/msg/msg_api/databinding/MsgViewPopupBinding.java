/*
 * Wraps a layout whose root is itself a RecyclerView, so no child lookups are needed: bind casts
 * the root and stores that one view in both fields.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class MsgViewPopupBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Same object as recyclerView.
     */
    @NonNull
    public final RecyclerView recyclerViewAlias;

    public MsgViewPopupBinding(@NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewAlias) {
        this.recyclerView = recyclerView;
        this.recyclerViewAlias = recyclerViewAlias;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return recyclerView;
    }

    @NonNull
    public static MsgViewPopupBinding bind(@NonNull View rootView) {
        // Without this check, casting null would succeed and the binding would hold a null root.
        // The check makes the failure immediate and names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails here with ClassCastException.
        RecyclerView recyclerView = (RecyclerView) rootView;
        return new MsgViewPopupBinding(recyclerView, recyclerView);
    }
}
