/*
 * Holds typed references to one photo tile in a report form, inside a LinearLayout root: a
 * CardView, the photo image, a delete image, a play icon and a RelativeLayout. inflate builds the
 * tile from its layout resource and passes the root to bind. bind looks up the five children by ID
 * in a fixed order and builds the binding, or throws naming the first missing ID.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.msg_api.R;

public final class MsgItemReportCenterPhotoBinding implements ViewBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView deleteImage;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final RelativeLayout photosLayout;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Arguments are stored as given, in the same order bind looks them up. The three ImageView
     * parameters share a type, so the compiler does not catch a swap among them.
     */
    public MsgItemReportCenterPhotoBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView, @NonNull ImageView deleteImg, @NonNull ImageView photoImg, @NonNull RelativeLayout photoLayout, @NonNull ImageView play) {
        this.rootLayout = rootView;
        this.cardView = cardView;
        this.deleteImage = deleteImg;
        this.photoImage = photoImg;
        this.photosLayout = photoLayout;
        this.playIcon = play;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static MsgItemReportCenterPhotoBinding bind(@NonNull View rootView) {
        // Since id is reassigned just before each lookup, a missing img_photo leaves id at
        // img_photo, and the exception names it even if later views are also absent.
        int id = R.id.cardView;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
            id = R.id.img_delete;
            ImageView deleteImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (deleteImg != null) {
                id = R.id.img_photo;
                ImageView photoImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (photoImg != null) {
                    id = R.id.layout_photos;
                    RelativeLayout photoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (photoLayout != null) {
                        id = R.id.play;
                        ImageView play = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (play != null) {
                            return new MsgItemReportCenterPhotoBinding((LinearLayout) rootView, cardView, deleteImg, photoImg, photoLayout, play);
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static MsgItemReportCenterPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attach set to false gives the root layout parameters based on
        // parent. addView runs only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.msg_item_report_center_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
