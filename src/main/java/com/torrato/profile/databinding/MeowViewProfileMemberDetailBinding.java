package com.torrato.profile.databinding;

import com.torrato.profile.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


/**
 * Binds a CardView root that contains two FragmentContainerView children, one for member info and
 * one for pet info. The root is cast first, so a root of any other type throws a
 * ClassCastException before any child lookup. The same card is stored as both rootView and
 * cvInfoContainer.
 */
public final class MeowViewProfileMemberDetailBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;
    @NonNull
    public final CardView cvInfoContainer;
    @NonNull
    public final FragmentContainerView memberInfoFragment;
    @NonNull
    public final FragmentContainerView petInfoFragment;

    public MeowViewProfileMemberDetailBinding(@NonNull CardView rootView, @NonNull CardView cardView, @NonNull FragmentContainerView fragmentContainerView, @NonNull FragmentContainerView fragmentContainerView2) {
        this.rootView = rootView;
        this.cvInfoContainer = cardView;
        this.memberInfoFragment = fragmentContainerView;
        this.petInfoFragment = fragmentContainerView2;
    }

    @NonNull
    public static MeowViewProfileMemberDetailBinding bind(@NonNull View rootView) {
        CardView cardView = (CardView) rootView;
        // id tracks the lookup in progress, so that a missing child is reported by name. For
        // example, if only the pet container is absent, the message names meow_pet_info_fragment.
        int id = R.id.meow_member_info_fragment;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainerView != null) {
            id = R.id.meow_pet_info_fragment;
            FragmentContainerView fragmentContainerView2 = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerView2 != null) {
                // The card is passed twice because the root itself serves as the info container.
                return new MeowViewProfileMemberDetailBinding(cardView, cardView, fragmentContainerView, fragmentContainerView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }
}
