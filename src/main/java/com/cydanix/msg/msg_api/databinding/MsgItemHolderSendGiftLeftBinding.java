/*
 * Holds typed references to a gift message item's root ConstraintLayout and seventeen of its child
 * views, so code can set avatar, gift, ring, time and send-fail content without repeated id
 * lookups. The static bind method searches under a given root in a fixed order and passes every
 * view it finds to the constructor. If any child is absent, bind stops at the first miss and
 * throws instead. getRoot returns the root, and all fields are final, so an instance stays tied to
 * the one view tree it was built from.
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
 * Each field is final and assigned once in the constructor, so an instance never switches to
 * another view tree after creation.
 */
public final class MsgItemHolderSendGiftLeftBinding implements ViewBinding {
    /**
     * Outermost view of the item; bind fills it by casting the View it receives, and getRoot
     * returns it unchanged.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under the id customAvatarWithRole, which does not match the field name, so search for
     * that id when editing the layout.
     */
    @NonNull
    public final UiKitAvatarView avatar;

    /**
     * Looked up as iv_gift; openIcon, ringIcon and sendFailIcon come from iv_open, iv_ring and
     * iv_send_fail.
     */
    @NonNull
    public final ImageView giftIcon;

    @NonNull
    public final ImageView openIcon;

    @NonNull
    public final ImageView ringIcon;

    @NonNull
    public final ImageView sendFailIcon;

    /**
     * FrameLayout found as layout_gift; normalGiftLayout and ringLayout come from
     * layout_gift_normal and layout_ring respectively.
     */
    @NonNull
    public final FrameLayout giftLayout;

    @NonNull
    public final ConstraintLayout normalGiftLayout;

    @NonNull
    public final ConstraintLayout ringLayout;

    /**
     * Looked up as msg_item_time, the same id the ring and text bindings here use for their time
     * label.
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
     * From tv_ring_name2, a separate id from the tv_ring_name behind ringNameText.
     */
    @NonNull
    public final TextView ringNameText2;

    @NonNull
    public final TextView ringPriceText;

    @NonNull
    public final TextView ringSendText;

    public MsgItemHolderSendGiftLeftBinding(@NonNull ConstraintLayout rootView,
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
     * Satisfies ViewBinding while keeping the ConstraintLayout type, so callers need no cast to
     * use layout-specific methods.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves seventeen children by id under rootView and builds the binding, or throws if any is
     * absent. ViewBindings.findChildViewById returns null when nothing below rootView carries the
     * id, and each null check gates the next lookup.
     */
    @NonNull
    public static MsgItemHolderSendGiftLeftBinding bind(@NonNull View rootView) {
        // id always holds the id currently being tried, so when a lookup returns null and control
        // drops out of the nest, id still names the view that was not found.
        int id;
        // Lookups run in a fixed order and the first miss ends the search, so only the earliest
        // absent view is reported. For example, if both iv_open and tv_open are missing, the error
        // names iv_open.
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
                                                                            // Reached only when all seventeen lookups succeed.
                                                                            // The cast throws ClassCastException if rootView is
                                                                            // not a ConstraintLayout, even though every child
                                                                            // was found.
                                                                            return new MsgItemHolderSendGiftLeftBinding((ConstraintLayout) rootView, avatar, giftIcon, openIcon, ringIcon, sendFailIcon, giftLayout, normalGiftLayout, ringLayout, timeText, giftDescText, giftNameText, giftNumText, openText, ringNameText, ringNameText2, ringPriceText, ringSendText);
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
        // Reached on the first null lookup. getResourceName turns the numeric id into its full
        // resource name so the message is readable.
        String missingId1 = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the text Missing required view with ID: followed by
        // that name. For example, the name ends in id/iv_gift when the gift icon is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
