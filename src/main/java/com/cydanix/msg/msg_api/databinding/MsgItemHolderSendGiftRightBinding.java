/*
 * Binds a gift message item layout in the same way as the left gift binding, field for field and
 * id for id. It holds a root ConstraintLayout plus seventeen children found by id. bind walks the
 * ids in a fixed order and builds the instance only when every child is present; otherwise it
 * throws naming the first absent id. getRoot returns the root, and the final fields keep an
 * instance attached to the tree it was bound from.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.UiKitAvatarView;
import com.cydanix.msg.msg_api.R;

/**
 * One instance corresponds to one inflated item view; the constructor copies references, so all
 * fields point into that tree.
 */
public final class MsgItemHolderSendGiftRightBinding implements ViewBinding {
    /**
     * Set from the View passed to bind after a cast, and returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Resolved from customAvatarWithRole rather than an id named after the field.
     */
    @NonNull
    public final UiKitAvatarView avatar;

    @NonNull
    public final ImageView giftIcon;

    @NonNull
    public final ImageView openIcon;

    @NonNull
    public final ImageView ringIcon;

    /**
     * Looked up as iv_send_fail; the other icons come from iv_gift, iv_open and iv_ring.
     */
    @NonNull
    public final ImageView sendFailIcon;

    /**
     * giftLayout, normalGiftLayout and ringLayout are found as layout_gift, layout_gift_normal and
     * layout_ring; the first is a FrameLayout and the other two are ConstraintLayouts.
     */
    @NonNull
    public final FrameLayout giftLayout;

    @NonNull
    public final ConstraintLayout normalGiftLayout;

    @NonNull
    public final ConstraintLayout ringLayout;

    /**
     * Bound from msg_item_time, the id shared with the other item bindings for the time label.
     */
    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView giftDescText;

    @NonNull
    public final TextView giftNameText;

    @NonNull
    public final TextView giftNumText;

    @NonNull
    public final TextView openText;

    @NonNull
    public final TextView ringNameText;

    /**
     * From tv_ring_name2; ringNameText above uses tv_ring_name.
     */
    @NonNull
    public final TextView ringNameText2;

    @NonNull
    public final TextView ringPriceText;

    @NonNull
    public final TextView ringSendText;

    public MsgItemHolderSendGiftRightBinding(@NonNull ConstraintLayout rootView,
            @NonNull UiKitAvatarView avatar, @NonNull ImageView giftIcon,
            @NonNull ImageView openIcon, @NonNull ImageView ringIcon,
            @NonNull ImageView sendFailIcon, @NonNull FrameLayout giftLayout,
            @NonNull ConstraintLayout normalGiftLayout, @NonNull ConstraintLayout ringLayout,
            @NonNull TextView timeText, @NonNull TextView giftDescText,
            @NonNull TextView giftNameText, @NonNull TextView giftNumText,
            @NonNull TextView openText, @NonNull TextView ringNameText,
            @NonNull TextView ringNameText2, @NonNull TextView ringPriceText,
            @NonNull TextView ringSendText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.giftIcon = giftIcon;
        this.openIcon = openIcon;
        this.ringIcon = ringIcon;
        this.sendFailIcon = sendFailIcon;
        this.giftLayout = giftLayout;
        this.normalGiftLayout = normalGiftLayout;
        this.ringLayout = ringLayout;
        this.timeText = timeText;
        this.giftDescText = giftDescText;
        this.giftNameText = giftNameText;
        this.giftNumText = giftNumText;
        this.openText = openText;
        this.ringNameText = ringNameText;
        this.ringNameText2 = ringNameText2;
        this.ringPriceText = ringPriceText;
        this.ringSendText = ringSendText;
    }

    /**
     * Returns the root typed as ConstraintLayout, so no cast is needed at the call site.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Finds each child under rootView with ViewBindings.findChildViewById, which yields null when
     * no view below the root has the id. Every non-null result opens the next lookup, and only a
     * full run reaches the constructor.
     */
    @NonNull
    public static MsgItemHolderSendGiftRightBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, after a failed check, it still holds the id that
        // was not found.
        int id;
        // Order matters for error reporting: with ring views missing but the avatar present, the
        // first failing id reported is iv_ring, not a later one such as tv_ring_name.
        id = R.id.customAvatarWithRole;
        UiKitAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = R.id.iv_gift;
            ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
            if (giftIcon != null) {
                id = R.id.iv_open;
                ImageView openIcon = ViewBindings.findChildViewById(rootView, id);
                if (openIcon != null) {
                    id = R.id.iv_ring;
                    ImageView ringIcon = ViewBindings.findChildViewById(rootView, id);
                    if (ringIcon != null) {
                        id = R.id.iv_send_fail;
                        ImageView sendFailIcon = ViewBindings.findChildViewById(rootView, id);
                        if (sendFailIcon != null) {
                            id = R.id.layout_gift;
                            FrameLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
                            if (giftLayout != null) {
                                id = R.id.layout_gift_normal;
                                ConstraintLayout normalGiftLayout = ViewBindings.findChildViewById(rootView, id);
                                if (normalGiftLayout != null) {
                                    id = R.id.layout_ring;
                                    ConstraintLayout ringLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (ringLayout != null) {
                                        id = R.id.msg_item_time;
                                        TextView timeText = ViewBindings.findChildViewById(rootView, id);
                                        if (timeText != null) {
                                            id = R.id.tv_gift_desc;
                                            TextView giftDescText = ViewBindings.findChildViewById(rootView, id);
                                            if (giftDescText != null) {
                                                id = R.id.tv_gift_name;
                                                TextView giftNameText = ViewBindings.findChildViewById(rootView, id);
                                                if (giftNameText != null) {
                                                    id = R.id.tv_gift_num;
                                                    TextView giftNumText = ViewBindings.findChildViewById(rootView, id);
                                                    if (giftNumText != null) {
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
                                                                            // Runs only after all seventeen views are found. The
                                                                            // cast of rootView throws ClassCastException if the
                                                                            // root is some other View type.
                                                                            return new MsgItemHolderSendGiftRightBinding((ConstraintLayout) rootView, avatar, giftIcon, openIcon, ringIcon, sendFailIcon, giftLayout, normalGiftLayout, ringLayout, timeText, giftDescText, giftNameText, giftNumText, openText, ringNameText, ringNameText2, ringPriceText, ringSendText);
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
            }
        }
        // Converts the failing numeric id into its resource name for the message.
        String missingId1 = rootView.getResources().getResourceName(id);
        // Signals the absent view through a NullPointerException whose message is Missing required
        // view with ID: plus that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
