/*
 * Binds the top section of the settings screen, whose root must be a ConstraintLayout containing a
 * Barrier and an ImageView. No inflate method exists, so bind works on a view that already exists,
 * as the settings screen's bind does when it reaches setting_cl_mine.
 */
package com.cydanix.member.setting.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.member.setting.R;

public final class FragmentMeowMemberSettingTopBinding implements ViewBinding {
    /**
     * Named rootView, unlike root in the sibling bindings; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Barrier profileMemberBarrier;

    @NonNull
    public final ImageView profileTvEdit;

    public FragmentMeowMemberSettingTopBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier profileMemberBarrier,
            @NonNull ImageView profileTvEdit) {
        this.rootView = rootView;
        this.profileMemberBarrier = profileMemberBarrier;
        this.profileTvEdit = profileTvEdit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeowMemberSettingTopBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.profile_member_barrier;
            Barrier profileMemberBarrier = ViewBindings.findChildViewById(rootView, id);
            if (profileMemberBarrier == null) {
                break missingId;
            }

            id = R.id.profile_tv_edit;
            ImageView profileTvEdit = ViewBindings.findChildViewById(rootView, id);
            if (profileTvEdit == null) {
                break missingId;
            }

            // Reached only after both children are found; the cast then throws ClassCastException
            // if the section's view is not a ConstraintLayout.
            return new FragmentMeowMemberSettingTopBinding((ConstraintLayout) rootView, profileMemberBarrier, profileTvEdit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
