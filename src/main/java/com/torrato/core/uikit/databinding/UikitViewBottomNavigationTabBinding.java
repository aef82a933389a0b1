/*
 * Binds the views of the uikit_view_bottom_navigation_tab layout: a ConstraintLayout root with a
 * badge text, three Barrier helpers, a Space, an icon image, a name text and an SVGA view. inflate
 * creates the layout without attaching it, adds it to the parent when asked, then calls bind. bind
 * checks the badge first, casts the root, then walks the remaining seven ids in order. The first
 * null lookup ends the walk and throws a NullPointerException with that id's resource name. The
 * root is passed as both rootLayout and containerLayout, so those fields are one object.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.torrato.core.uikit.R;
import com.torrato.core.uikit.navigationbar.BadgeTextView;

public final class UikitViewBottomNavigationTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final BadgeTextView badgeText;
    @NonNull
    public final ConstraintLayout containerLayout;
    /**
     * Barriers are ConstraintLayout helpers that position other views and are not drawn; they are
     * still required children, so bind fails if their ids are absent from the layout.
     */
    @NonNull
    public final Barrier iconBottomBarrier;
    @NonNull
    public final Barrier iconEndBarrier;
    @NonNull
    public final Barrier iconTopBarrier;
    /**
     * The Space is also required by bind, even though it only takes up room in the layout.
     */
    @NonNull
    public final Space spaceIcon;
    @NonNull
    public final ImageView tabIconImage;
    @NonNull
    public final TextView tabNameText;
    @NonNull
    public final SVGAImageView tabSvgView;

    /**
     * Stores the ten views as given; bind supplies the cast root for both rootView and
     * containerLayout.
     */
    public UikitViewBottomNavigationTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull BadgeTextView badgeText, @NonNull ConstraintLayout containerLayout,
            @NonNull Barrier iconBottomBarrier, @NonNull Barrier iconEndBarrier, @NonNull Barrier iconTopBarrier,
            @NonNull Space spaceIcon, @NonNull ImageView tabIconImage, @NonNull TextView tabNameText,
            @NonNull SVGAImageView tabSvgView) {
        this.rootLayout = rootView;
        this.badgeText = badgeText;
        this.containerLayout = containerLayout;
        this.iconBottomBarrier = iconBottomBarrier;
        this.iconEndBarrier = iconEndBarrier;
        this.iconTopBarrier = iconTopBarrier;
        this.spaceIcon = spaceIcon;
        this.tabIconImage = tabIconImage;
        this.tabNameText = tabNameText;
        this.tabSvgView = tabSvgView;
    }

    @NonNull
    public static UikitViewBottomNavigationTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind always receives the tab root itself; a true attachToParent
        // then adds it, which needs a non-null parent.
        View view = inflater.inflate(R.layout.uikit_view_bottom_navigation_tab, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Bind view to the binding.
     *
     * @param view View to bind to binding
     * @return Bound binding
     */
    @NonNull
    public static UikitViewBottomNavigationTabBinding bind(@NonNull View view) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.badge_tv;
        // The badge is looked up before the root cast, so a missing badge_tv is reported even when
        // the view is not a ConstraintLayout.
        BadgeTextView badgeText = ViewBindings.findChildViewById(view, id);
        if (badgeText != null) {
            // This cast runs only after the badge is found; a root of another type fails here with
            // a ClassCastException instead of the missing-view message.
            ConstraintLayout containerLayout = (ConstraintLayout) view;
            id = R.id.icon_bottom_barrier;
            // The remaining lookups chain in order. If tab_icon_iv is absent, the checks for
            // badge_tv through space_icon pass, id becomes R.id.tab_icon_iv, the lookup returns
            // null and control falls to the throw with that id; tab_name_tv and tab_svg_view are
            // never looked up.
            Barrier iconBottomBarrier = ViewBindings.findChildViewById(view, id);
            if (iconBottomBarrier != null) {
                id = R.id.icon_end_barrier;
                Barrier iconEndBarrier = ViewBindings.findChildViewById(view, id);
                if (iconEndBarrier != null) {
                    id = R.id.icon_top_barrier;
                    Barrier iconTopBarrier = ViewBindings.findChildViewById(view, id);
                    if (iconTopBarrier != null) {
                        id = R.id.space_icon;
                        Space spaceIcon = ViewBindings.findChildViewById(view, id);
                        if (spaceIcon != null) {
                            id = R.id.tab_icon_iv;
                            ImageView tabIconImage = ViewBindings.findChildViewById(view, id);
                            if (tabIconImage != null) {
                                id = R.id.tab_name_tv;
                                TextView tabNameText = ViewBindings.findChildViewById(view, id);
                                if (tabNameText != null) {
                                    id = R.id.tab_svg_view;
                                    SVGAImageView tabSvgView = ViewBindings.findChildViewById(view, id);
                                    if (tabSvgView != null) {
                                        // Only reached with all eight children found; the same
                                        // root instance fills both the rootView and
                                        // containerLayout slots.
                                        return new UikitViewBottomNavigationTabBinding(containerLayout, badgeText,
                                                containerLayout, iconBottomBarrier, iconEndBarrier, iconTopBarrier,
                                                spaceIcon, tabIconImage, tabNameText, tabSvgView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last id searched, which is the one that failed, so the exception names
        // exactly one missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
