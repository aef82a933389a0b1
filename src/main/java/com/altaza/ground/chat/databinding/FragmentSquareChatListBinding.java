/*
 * Binds the fragment_square_chat_list layout to typed fields: inflate builds the view tree and
 * hands its root to bind, which finds three required descendants by id and casts the root to
 * ConstraintLayout. The finished object keeps direct references, so callers read fields instead of
 * searching the tree again.
 */
package com.altaza.ground.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altaza.ground.chat.R;

public final class FragmentSquareChatListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FragmentContainerView flInput;
    @NonNull
    public final RecyclerView rvChatList;
    @NonNull
    public final Space spaceTop;

    public FragmentSquareChatListBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView flInput,
            @NonNull RecyclerView rvChatList, @NonNull Space spaceTop) {
        this.rootView = rootView;
        this.flInput = flInput;
        this.rvChatList = rvChatList;
        this.spaceTop = spaceTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching.
     */
    @NonNull
    public static FragmentSquareChatListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is always inflated unattached and then added by hand, so parent must be non-null
     * whenever attachToParent is true, or addView throws NullPointerException.
     */
    @NonNull
    public static FragmentSquareChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_square_chat_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentSquareChatListBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so a failure reports the view that was missing; if
        // square_rv_chat_list is absent, id still holds it when the nested ifs fall through.
        int id = R.id.square_fl_input;
        FragmentContainerView flInput = ViewBindings.findChildViewById(rootView, id);
        if (flInput != null) {
            id = R.id.square_rv_chat_list;
            RecyclerView rvChatList = ViewBindings.findChildViewById(rootView, id);
            if (rvChatList != null) {
                id = R.id.square_space_top;
                Space spaceTop = ViewBindings.findChildViewById(rootView, id);
                if (spaceTop != null) {
                    // The cast throws ClassCastException if the root is not a ConstraintLayout.
                    return new FragmentSquareChatListBinding((ConstraintLayout) rootView, flInput, rvChatList,
                            spaceTop);
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns id into its package:type/name
        // text for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
