package com.torrato.profile.databinding;

import com.torrato.profile.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


/**
 * Binds a FrameLayout layout that holds a nested detail card plus an image and a text title. bind
 * looks up each required child by ID, in order, and binds the container child through
 * MeowViewProfileMemberDetailBinding.bind, which needs its own two fragment containers. The first
 * missing view ends the chain, and the exception names the ID looked up last.
 */
public final class MeowViewProfileMemberDecoratorBinding implements ViewBinding {
    /**
     * Nested binding built from the child whose ID is meow_cv_info_container, not from a view
     * named after this field.
     */
    @NonNull
    public final MeowViewProfileMemberDetailBinding meowFlInfoBody;
    @NonNull
    public final ImageView meowIvInfoTitle;
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView meowTvInfoTitle;

    public MeowViewProfileMemberDecoratorBinding(@NonNull FrameLayout rootView, @NonNull MeowViewProfileMemberDetailBinding meowViewProfileMemberDetailBinding, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.meowFlInfoBody = meowViewProfileMemberDetailBinding;
        this.meowIvInfoTitle = imageView;
        this.meowTvInfoTitle = textView;
    }

    @NonNull
    public static MeowViewProfileMemberDecoratorBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the final throw reports the view that was
        // missing. For example, if the image is absent, id holds meow_iv_info_title when the
        // exception is built.
        int id = R.id.meow_cv_info_container;
        View containerView = ViewBindings.findChildViewById(rootView, id);
        if (containerView != null) {
            // The nested bind throws its own exception when one of its fragment containers is
            // missing, and that exception escapes before the title views are checked.
            MeowViewProfileMemberDetailBinding bind = MeowViewProfileMemberDetailBinding.bind(containerView);
            id = R.id.meow_iv_info_title;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.meow_tv_info_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    // The root is cast to FrameLayout only after all three children are found, so
                    // a wrong root type shows up as a ClassCastException here.
                    return new MeowViewProfileMemberDecoratorBinding((FrameLayout) rootView, bind, imageView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
