/*
 * Binds the member_fragment_friend_list layout, whose ConstraintLayout root holds a head text
 * view, an ignore StateTextView from the core uikit module and a Guideline. inflate builds the
 * layout and passes it to bind. bind resolves the three children in order and throws, naming the
 * first missing ID, unless all are found. Only the three-argument inflate exists, so callers
 * always choose a parent and whether to attach.
 */
package com.cydanix.relation.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.stateview.StateTextView;
import com.cydanix.relation.friend.R;

public final class MemberFragmentFriendListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvHead;

    /**
     * Looked up under member_friend_tv_ignore and cast to StateTextView, so the view in the layout
     * must be of that type.
     */
    @NonNull
    public final StateTextView tvIgnore;

    @NonNull
    public final Guideline viewGuideLine;

    public MemberFragmentFriendListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvHead, @NonNull StateTextView tvIgnore, @NonNull Guideline viewGuideLine) {
        this.rootView = rootView;
        this.tvHead = tvHead;
        this.tvIgnore = tvIgnore;
        this.viewGuideLine = viewGuideLine;
    }

    /**
     * Lookup order is member_friend_tv_head, member_friend_tv_ignore, view_guide_line. The first
     * null stops the search and leaves its ID in id2. For example, with no guideline id2 becomes
     * id4.
     */
    @NonNull
    public static MemberFragmentFriendListBinding bind(@NonNull View rootView) {
        int id2 = R.id.member_friend_tv_head;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id2);
        if (textView != null) {
            int id3 = R.id.member_friend_tv_ignore;
            StateTextView stateTextView = (StateTextView) ViewBindings.findChildViewById(rootView, id3);
            if (stateTextView != null) {
                int id4 = R.id.view_guide_line;
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id4);
                if (guideline != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    return new MemberFragmentFriendListBinding((ConstraintLayout) rootView, textView, stateTextView, guideline);
                }
                id2 = id4;
            } else {
                id2 = id3;
            }
        }
        // Only reached on a failed lookup. getResourceName converts the ID in id2 to its resource
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id2);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MemberFragmentFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation. The root is added below only
        // when attachToParent is true, and a null parent then throws.
        View root = inflater.inflate(R.layout.member_fragment_friend_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
