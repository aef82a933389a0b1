/*
 * Wraps a single-card chat item: bind finds the one MsgPrologueCardView child under an inflated
 * root and stores it with the root, or throws naming the missing ID.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.msg_api.R;
import com.cydanix.msg.msg_api.view.MsgPrologueCardView;

public final class MsgItemHolderPrologueCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MsgPrologueCardView prologueCardView;

    public MsgItemHolderPrologueCardBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull MsgPrologueCardView prologueCardView) {
        this.rootView = rootView;
        this.prologueCardView = prologueCardView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgItemHolderPrologueCardBinding bind(@NonNull View rootView) {
        // With a single lookup there is no labeled block; id is set once and used directly in the
        // error message.
        int id = R.id.msg_prologue_card;
        // If the view with this ID is not a MsgPrologueCardView, the assignment throws
        // ClassCastException instead of reaching the null check.
        MsgPrologueCardView prologueCardView = ViewBindings.findChildViewById(rootView, id);
        if (prologueCardView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a ConstraintLayout, or this cast throws.
        return new MsgItemHolderPrologueCardBinding((ConstraintLayout) rootView, prologueCardView);
    }
}
