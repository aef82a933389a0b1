/*
 * Binds the msg_fragment_meow_conversation_detail layout, a ConstraintLayout root with one
 * Guideline. bind looks up the guideline by ID and returns the binding if it is found, and throws
 * otherwise. inflate inflates without attaching, adds to parent if asked, and delegates to bind.
 */
package com.cydanix.msg.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.pet.R;

public final class MsgFragmentMeowConversationDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideLine;

    public MsgFragmentMeowConversationDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideLine) {
        this.rootView = rootView;
        this.guideLine = guideLine;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MsgFragmentMeowConversationDetailBinding bind(@NonNull View rootView) {
        // A Guideline only positions other views, but it must still be present under this ID or
        // bind throws with view_guide_line in the message.
        int i = R.id.view_guide_line;
        Guideline guideLine = ViewBindings.findChildViewById(rootView, i);
        if (guideLine != null) {
            return new MsgFragmentMeowConversationDetailBinding((ConstraintLayout) rootView,
                    guideLine);
        }

        String str = "Missing required view with ID: ";
        str = str.concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(str);
    }

    @NonNull
    public static MsgFragmentMeowConversationDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since addView is then called on
        // it.
        View root = inflater.inflate(R.layout.msg_fragment_meow_conversation_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
