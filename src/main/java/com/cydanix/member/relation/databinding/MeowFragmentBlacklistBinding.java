/*
 * Wraps the blacklist screen's view tree so code can reach its back image, title text and
 * guideline through typed fields. inflate creates the tree from meow_fragment_blacklist and passes
 * it to bind. bind also accepts a tree inflated elsewhere, and returns a binding only when all
 * three children exist under a ConstraintLayout root.
 */
package com.cydanix.member.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydanix.member.relation.R;


public final class MeowFragmentBlacklistBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final Guideline viewGuideLine;

    public MeowFragmentBlacklistBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBack,
            @NonNull TextView tvTitle,
            @NonNull Guideline viewGuideLine) {
        this.root = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.viewGuideLine = viewGuideLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MeowFragmentBlacklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left false so the inflater returns the new view itself rather than the
        // parent, while parent still supplies layout params; if attachToParent is true, parent
        // must not be null because addView is then called on it.
        View root = inflater.inflate(R.layout.meow_fragment_blacklist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeowFragmentBlacklistBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each search, so a break leaves it holding the first absent view;
        // if the title view is gone, for example, id is R.id.meow_tv_title when the message below
        // is built.
        missingId: {
            id = R.id.meow_iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.meow_tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_guide_line;
            Guideline viewGuideLine = ViewBindings.findChildViewById(rootView, id);
            if (viewGuideLine == null) {
                break missingId;
            }

            return new MeowFragmentBlacklistBinding((ConstraintLayout) rootView, ivBack, tvTitle,
                    viewGuideLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
