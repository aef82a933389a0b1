/*
 * Holds typed references to a ring message item's root ConstraintLayout and eleven child views:
 * the avatar, icons, the ring container, the time label and the ring text fields. bind looks each
 * id up under the given root in a fixed order and constructs the binding only if all are present;
 * the first absent id is reported in a thrown exception. getRoot returns the root. Compared with
 * the gift bindings here, this one has no gift icon, gift layouts or gift text fields.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.UiKitAvatarView;
import com.cydanix.msg.msg_api.R;

/**
 * Fields are final and set once by the constructor, tying an instance to one view tree.
 */
public final class MsgItemHolderSendRingLeftBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Resolved from customAvatarWithRole, not from an id matching the field name.
     */
    @NonNull
    public final UiKitAvatarView avatar;

    @NonNull
    public final ImageView openIcon;

    @NonNull
    public final ImageView ringIcon;

    @NonNull
    public final ImageView sendFailIcon;

    /**
     * ConstraintLayout found as layout_ring; the ring text fields come from tv_ring_name,
     * tv_ring_name2, tv_ring_price and tv_ring_send.
     */
    @NonNull
    public final ConstraintLayout ringLayout;

    /**
     * Bound from msg_item_time, the same id the other bindings use.
     */
    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView openText;

    @NonNull
    public final TextView ringNameText;

    @NonNull
    public final TextView ringNameText2;

    @NonNull
    public final TextView ringPriceText;

    @NonNull
    public final TextView ringSendText;

    public MsgItemHolderSendRingLeftBinding(@NonNull ConstraintLayout rootView,
            @NonNull UiKitAvatarView avatar, @NonNull ImageView openIcon,
            @NonNull ImageView ringIcon, @NonNull ImageView sendFailIcon,
            @NonNull ConstraintLayout ringLayout, @NonNull TextView timeText,
            @NonNull TextView openText, @NonNull TextView ringNameText,
            @NonNull TextView ringNameText2, @NonNull TextView ringPriceText,
            @NonNull TextView ringSendText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.openIcon = openIcon;
        this.ringIcon = ringIcon;
        this.sendFailIcon = sendFailIcon;
        this.ringLayout = ringLayout;
        this.timeText = timeText;
        this.openText = openText;
        this.ringNameText = ringNameText;
        this.ringNameText2 = ringNameText2;
        this.ringPriceText = ringPriceText;
        this.ringSendText = ringSendText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up eleven children under rootView; ViewBindings.findChildViewById returns null when no
     * descendant has the id, and each null check guards the next step.
     */
    @NonNull
    public static MsgItemHolderSendRingLeftBinding bind(@NonNull View rootView) {
        // Always holds the id of the current lookup, so the failure path can name the view that
        // was not found.
        int id;
        // The first miss in this order is the one reported. For example, with iv_send_fail and
        // tv_open both absent, the message names iv_send_fail.
        id = R.id.customAvatarWithRole;
        UiKitAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = R.id.iv_open;
            ImageView openIcon = ViewBindings.findChildViewById(rootView, id);
            if (openIcon != null) {
                id = R.id.iv_ring;
                ImageView ringIcon = ViewBindings.findChildViewById(rootView, id);
                if (ringIcon != null) {
                    id = R.id.iv_send_fail;
                    ImageView sendFailIcon = ViewBindings.findChildViewById(rootView, id);
                    if (sendFailIcon != null) {
                        id = R.id.layout_ring;
                        ConstraintLayout ringLayout = ViewBindings.findChildViewById(rootView, id);
                        if (ringLayout != null) {
                            id = R.id.msg_item_time;
                            TextView timeText = ViewBindings.findChildViewById(rootView, id);
                            if (timeText != null) {
                                id = R.id.tv_open;
                                TextView openText = ViewBindings.findChildViewById(rootView, id);
                                if (openText != null) {
                                    id = R.id.tv_ring_name;
                                    TextView ringNameText = ViewBindings.findChildViewById(rootView, id);
                                    if (ringNameText != null) {
                                        id = R.id.tv_ring_name2;
                                        TextView ringNameText2 = ViewBindings.findChildViewById(rootView, id);
                                        if (ringNameText2 != null) {
                                            id = R.id.tv_ring_price;
                                            TextView ringPriceText = ViewBindings.findChildViewById(rootView, id);
                                            if (ringPriceText != null) {
                                                id = R.id.tv_ring_send;
                                                TextView ringSendText = ViewBindings.findChildViewById(rootView, id);
                                                if (ringSendText != null) {
                                                    // Reached only when all eleven lookups succeed; the
                                                    // cast throws ClassCastException if rootView is not
                                                    // a ConstraintLayout.
                                                    return new MsgItemHolderSendRingLeftBinding((ConstraintLayout) rootView, avatar, openIcon, ringIcon, sendFailIcon, ringLayout, timeText, openText, ringNameText, ringNameText2, ringPriceText, ringSendText);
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
        // Reached on the first null lookup; the id is turned into its resource name and thrown in
        // a NullPointerException with the text Missing required view with ID:.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
