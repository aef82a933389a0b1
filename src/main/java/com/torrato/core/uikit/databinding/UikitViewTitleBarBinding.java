/*
 * Binds the uikit_view_title_bar layout to nineteen typed view fields plus its RelativeLayout
 * root, covering left, middle and right areas, a divider and further text, image, button and
 * UiKitSVGAImageView views. inflate builds the layout without attaching, adds it to the parent
 * when asked and passes the root to bind. bind looks up eighteen required descendants in a fixed
 * order, stops at the first one missing and only then casts the root, so titleBar and rootView end
 * up as the same RelativeLayout. A returned binding never holds a null view.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.R;
import com.torrato.core.uikit.view.UiKitSVGAImageView;

public final class UikitViewTitleBarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Typed as plain View, so whatever view carries R.id.bottomDivide satisfies the lookup without
     * a cast failure.
     */
    @NonNull
    public final View bottomDivide;

    /**
     * Held as a TextView, so the view under this ID may be any TextView subclass; a view that is
     * not a TextView fails the cast in bind.
     */
    @NonNull
    public final TextView btOkInviteFriend;

    @NonNull
    public final ImageView leftImg;

    @NonNull
    public final RelativeLayout leftLayout;

    @NonNull
    public final ImageView leftMainTitleIcon;

    @NonNull
    public final TextView leftMainTitleSecondText;

    @NonNull
    public final TextView leftMainTitleText;

    @NonNull
    public final TextView leftSubtitleText;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final LinearLayout leftTitleLayout;

    @NonNull
    public final LinearLayout middleLayout;

    @NonNull
    public final TextView middleSubTitle;

    @NonNull
    public final TextView middleTitle;

    /**
     * Typed Button, so the view with R.id.rightButton must be a Button or subclass, unlike
     * btOkInviteFriend, which only needs to be a TextView.
     */
    @NonNull
    public final Button rightButton;

    @NonNull
    public final ImageView rightImg;

    @NonNull
    public final RelativeLayout rightLayout;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final UiKitSVGAImageView svgaIntimacy;

    /**
     * titleBar is never looked up; bind fills it with the root itself, so it is the same object as
     * rootView.
     */
    @NonNull
    public final RelativeLayout titleBar;

    /**
     * Parameters follow field order; bind passes the cast root twice, first as rootView and last
     * as titleBar.
     */
    public UikitViewTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull View bottomDivide,
            @NonNull TextView btOkInviteFriend, @NonNull ImageView leftImg, @NonNull RelativeLayout leftLayout,
            @NonNull ImageView leftMainTitleIcon, @NonNull TextView leftMainTitleSecondText,
            @NonNull TextView leftMainTitleText, @NonNull TextView leftSubtitleText, @NonNull TextView leftText,
            @NonNull LinearLayout leftTitleLayout, @NonNull LinearLayout middleLayout,
            @NonNull TextView middleSubTitle, @NonNull TextView middleTitle, @NonNull Button rightButton,
            @NonNull ImageView rightImg, @NonNull RelativeLayout rightLayout, @NonNull TextView rightText,
            @NonNull UiKitSVGAImageView svgaIntimacy, @NonNull RelativeLayout titleBar) {
        this.rootView = rootView;
        this.bottomDivide = bottomDivide;
        this.btOkInviteFriend = btOkInviteFriend;
        this.leftImg = leftImg;
        this.leftLayout = leftLayout;
        this.leftMainTitleIcon = leftMainTitleIcon;
        this.leftMainTitleSecondText = leftMainTitleSecondText;
        this.leftMainTitleText = leftMainTitleText;
        this.leftSubtitleText = leftSubtitleText;
        this.leftText = leftText;
        this.leftTitleLayout = leftTitleLayout;
        this.middleLayout = middleLayout;
        this.middleSubTitle = middleSubTitle;
        this.middleTitle = middleTitle;
        this.rightButton = rightButton;
        this.rightImg = rightImg;
        this.rightLayout = rightLayout;
        this.rightText = rightText;
        this.svgaIntimacy = svgaIntimacy;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitViewTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false means the inflated layout's own root is returned
        // rather than the parent, so bind always receives the title bar root; addView does the
        // attaching, and with attachToParent true the parent must not be null.
        View root = inflater.inflate(R.layout.uikit_view_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitViewTitleBarBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it holds the ID that failed; the
        // order of these checks decides which name is reported, e.g. with both leftImg and
        // rightImg absent the message names leftImg.
        missingId: {
            id = R.id.bottomDivide;
            View bottomDivide = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivide == null) {
                break missingId;
            }

            id = R.id.bt_ok_invite_friend;
            TextView btOkInviteFriend = ViewBindings.findChildViewById(rootView, id);
            if (btOkInviteFriend == null) {
                break missingId;
            }

            id = R.id.leftImg;
            ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
            if (leftImg == null) {
                break missingId;
            }

            id = R.id.leftLayout;
            RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.leftMainTitleIcon;
            ImageView leftMainTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftMainTitleIcon == null) {
                break missingId;
            }

            id = R.id.leftMainTitleSecondText;
            TextView leftMainTitleSecondText = ViewBindings.findChildViewById(rootView, id);
            if (leftMainTitleSecondText == null) {
                break missingId;
            }

            id = R.id.leftMainTitleText;
            TextView leftMainTitleText = ViewBindings.findChildViewById(rootView, id);
            if (leftMainTitleText == null) {
                break missingId;
            }

            id = R.id.leftSubtitleText;
            TextView leftSubtitleText = ViewBindings.findChildViewById(rootView, id);
            if (leftSubtitleText == null) {
                break missingId;
            }

            id = R.id.leftText;
            TextView leftText = ViewBindings.findChildViewById(rootView, id);
            if (leftText == null) {
                break missingId;
            }

            id = R.id.leftTitleLayout;
            LinearLayout leftTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftTitleLayout == null) {
                break missingId;
            }

            id = R.id.middleLayout;
            LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
            if (middleLayout == null) {
                break missingId;
            }

            id = R.id.middleSubTitle;
            TextView middleSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (middleSubTitle == null) {
                break missingId;
            }

            id = R.id.middleTitle;
            TextView middleTitle = ViewBindings.findChildViewById(rootView, id);
            if (middleTitle == null) {
                break missingId;
            }

            id = R.id.rightButton;
            Button rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }

            id = R.id.rightImg;
            ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
            if (rightImg == null) {
                break missingId;
            }

            id = R.id.rightLayout;
            RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.rightText;
            TextView rightText = ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }

            id = R.id.svga_intimacy;
            UiKitSVGAImageView svgaIntimacy = ViewBindings.findChildViewById(rootView, id);
            if (svgaIntimacy == null) {
                break missingId;
            }

            // The cast comes after all eighteen lookups, so a root that is not a RelativeLayout
            // fails with ClassCastException only once every child has been found, not with the
            // missing-view error.
            RelativeLayout titleBar = (RelativeLayout) rootView;

            return new UikitViewTitleBarBinding((RelativeLayout) rootView, bottomDivide, btOkInviteFriend, leftImg,
                    leftLayout, leftMainTitleIcon, leftMainTitleSecondText, leftMainTitleText, leftSubtitleText,
                    leftText, leftTitleLayout, middleLayout, middleSubTitle, middleTitle, rightButton, rightImg,
                    rightLayout, rightText, svgaIntimacy, titleBar);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // message, and throws Resources.NotFoundException if the ID has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
