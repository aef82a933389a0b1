/*
 * Holds typed references to a title bar whose root is a RelativeLayout, made up of image, text and
 * layout children, including a StateLinearLayout from the uikit library. Callers pass an already
 * inflated root to bind. bind looks up fourteen children by id in a fixed order, uses the root
 * itself as container, and returns a binding only when every lookup succeeds. The first missing id
 * is reported in a NullPointerException. msg_iv_left and msg_iv_more are ids shared with
 * MsgViewMeowTitleBarBinding, but each bind searches only the root it is given, so the two layouts
 * do not interfere.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.stateview.StateLinearLayout;
import com.cydanix.msg.msg_api.R;

/**
 * Every field is final and set once by the constructor, so one binding corresponds to exactly one
 * inflated title bar.
 */
public final class MsgViewTitleBarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView ivStateIcon;
    /**
     * Typed as StateLinearLayout, so any other class at layout_state makes bind fail with
     * ClassCastException rather than with the missing-view error.
     */
    @NonNull
    public final StateLinearLayout layoutState;
    @NonNull
    public final TextView msgCenterNickname;
    @NonNull
    public final ImageView msgIvLeft;
    @NonNull
    public final ImageView msgIvMore;
    @NonNull
    public final ImageView msgIvSubIcon;
    @NonNull
    public final LinearLayout msgLayoutCenter;
    @NonNull
    public final LinearLayout msgLayoutSub;
    /**
     * Same object as rootLayout; bind casts the root view for both.
     */
    @NonNull
    public final RelativeLayout container;
    /**
     * Found by id like the other children, so the layout must declare a FrameLayout, or a
     * subclass, at msg_new_flag.
     */
    @NonNull
    public final FrameLayout msgNewFlag;
    @NonNull
    public final LinearLayout msgSubTitleContainer;
    @NonNull
    public final TextView msgTvFollow;
    @NonNull
    public final TextView msgTvSubText;
    @NonNull
    public final TextView tvStateName;
    @NonNull
    public final TextView tvTitleIntimacy;

    /**
     * Assigns references without checks. Several parameters share a type, such as ImageView,
     * LinearLayout and TextView, so argument order must match the field order; a swap compiles but
     * binds the wrong views.
     */
    public MsgViewTitleBarBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView ivStateIcon,
                                  @NonNull StateLinearLayout layoutState, @NonNull TextView msgCenterNickname,
                                  @NonNull ImageView msgIvLeft, @NonNull ImageView msgIvMore,
                                  @NonNull ImageView msgIvSubIcon, @NonNull LinearLayout msgLayoutCenter,
                                  @NonNull LinearLayout msgLayoutSub, @NonNull RelativeLayout container,
                                  @NonNull FrameLayout msgNewFlag, @NonNull LinearLayout msgSubTitleContainer,
                                  @NonNull TextView msgTvFollow, @NonNull TextView msgTvSubText,
                                  @NonNull TextView tvStateName, @NonNull TextView tvTitleIntimacy) {
        this.rootLayout = rootLayout;
        this.ivStateIcon = ivStateIcon;
        this.layoutState = layoutState;
        this.msgCenterNickname = msgCenterNickname;
        this.msgIvLeft = msgIvLeft;
        this.msgIvMore = msgIvMore;
        this.msgIvSubIcon = msgIvSubIcon;
        this.msgLayoutCenter = msgLayoutCenter;
        this.msgLayoutSub = msgLayoutSub;
        this.container = container;
        this.msgNewFlag = msgNewFlag;
        this.msgSubTitleContainer = msgSubTitleContainer;
        this.msgTvFollow = msgTvFollow;
        this.msgTvSubText = msgTvSubText;
        this.tvStateName = tvStateName;
        this.tvTitleIntimacy = tvTitleIntimacy;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MsgViewTitleBarBinding bind(@NonNull View rootView) {
        // Tracks the id being searched for, so the throw after the block reports the lookup that
        // failed; it changes before every search.
        int id;
        // Every failed null check falls out of this block to the throw; a return happens only from
        // the innermost branch.
        missingId: {
            id = R.id.iv_state_icon;
            // The result is cast to the variable's type, so a view of another class at this id
            // throws ClassCastException before the null check.
            ImageView ivStateIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivStateIcon != null) {
                id = R.id.layout_state;
                StateLinearLayout layoutState = ViewBindings.findChildViewById(rootView, id);
                if (layoutState != null) {
                    id = R.id.msg_center_nickname;
                    TextView msgCenterNickname = ViewBindings.findChildViewById(rootView, id);
                    if (msgCenterNickname != null) {
                        id = R.id.msg_iv_left;
                        ImageView msgIvLeft = ViewBindings.findChildViewById(rootView, id);
                        if (msgIvLeft != null) {
                            id = R.id.msg_iv_more;
                            ImageView msgIvMore = ViewBindings.findChildViewById(rootView, id);
                            if (msgIvMore != null) {
                                id = R.id.msg_iv_sub_icon;
                                ImageView msgIvSubIcon = ViewBindings.findChildViewById(rootView, id);
                                if (msgIvSubIcon != null) {
                                    id = R.id.msg_layout_center;
                                    LinearLayout msgLayoutCenter = ViewBindings.findChildViewById(rootView, id);
                                    if (msgLayoutCenter != null) {
                                        id = R.id.msg_layout_sub;
                                        LinearLayout msgLayoutSub = ViewBindings.findChildViewById(rootView, id);
                                        if (msgLayoutSub != null) {
                                            // The root is cast here rather than searched for; a
                                            // root that is not a RelativeLayout fails with
                                            // ClassCastException at this point.
                                            RelativeLayout container = (RelativeLayout) rootView;
                                            id = R.id.msg_new_flag;
                                            FrameLayout msgNewFlag = ViewBindings.findChildViewById(rootView, id);
                                            if (msgNewFlag != null) {
                                                id = R.id.msg_sub_title_container;
                                                LinearLayout msgSubTitleContainer = ViewBindings.findChildViewById(rootView, id);
                                                if (msgSubTitleContainer != null) {
                                                    id = R.id.msg_tv_follow;
                                                    TextView msgTvFollow = ViewBindings.findChildViewById(rootView, id);
                                                    if (msgTvFollow != null) {
                                                        id = R.id.msg_tv_sub_text;
                                                        TextView msgTvSubText = ViewBindings.findChildViewById(rootView, id);
                                                        if (msgTvSubText != null) {
                                                            id = R.id.tv_state_name;
                                                            TextView tvStateName = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvStateName != null) {
                                                                id = R.id.tv_title_intimacy;
                                                                TextView tvTitleIntimacy = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvTitleIntimacy != null) {
                                                                    // Reached only after all fourteen lookups returned
                                                                    // views; the root is cast again for rootLayout,
                                                                    // giving the same object as container.
                                                                    return new MsgViewTitleBarBinding((RelativeLayout) rootView, ivStateIcon,
                                                                            layoutState, msgCenterNickname, msgIvLeft, msgIvMore, msgIvSubIcon, msgLayoutCenter,
                                                                            msgLayoutSub, container, msgNewFlag, msgSubTitleContainer, msgTvFollow, msgTvSubText,
                                                                            tvStateName, tvTitleIntimacy);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if msg_tv_follow is missing but the views before it exist, id holds
        // R.id.msg_tv_follow, so the message names that id's full resource name; msg_tv_sub_text
        // and the ids after it are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
