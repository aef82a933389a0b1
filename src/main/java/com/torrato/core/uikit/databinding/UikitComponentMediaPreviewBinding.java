/*
 * Binds the uikit_component_media_preview layout. Its RelativeLayout root contains a
 * UiKitVideoView, a LinearLayout for marks, a RelativeLayout wrapping a ViewPager2, and an
 * ImageView. inflate loads the layout and passes it to bind. bind finds each child by id in turn
 * and builds the binding, or throws naming the first id that is absent.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.torrato.core.uikit.R;
import com.torrato.core.uikit.view.UiKitVideoView;

public final class UikitComponentMediaPreviewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final UiKitVideoView customVideoView;

    /**
     * Same object as rootView, since bind passes the cast root view for both parameters.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout layoutMark;

    @NonNull
    public final RelativeLayout layoutViewPager;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final ImageView imageViewer;

    public UikitComponentMediaPreviewBinding(@NonNull RelativeLayout rootView,
            @NonNull UiKitVideoView customVideoView, @NonNull RelativeLayout rootLayout,
            @NonNull LinearLayout layoutMark,
            @NonNull RelativeLayout layoutViewPager, @NonNull ViewPager2 viewPager,
            @NonNull ImageView imageViewer) {
        this.rootView = rootView;
        this.customVideoView = customVideoView;
        this.rootLayout = rootLayout;
        this.layoutMark = layoutMark;
        this.layoutViewPager = layoutViewPager;
        this.viewPager = viewPager;
        this.imageViewer = imageViewer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitComponentMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and without attaching, so the root gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UikitComponentMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent only supplies layout params; addView then attaches it, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.uikit_component_media_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitComponentMediaPreviewBinding bind(@NonNull View rootView) {
        int id;
        // Any break out of this labeled block skips the return and falls through to the exception,
        // with id still set to the view that was not found; for example, R.id.viewPager when only
        // the pager is missing.
        missingId: {
            id = R.id.customVideoView;
            UiKitVideoView customVideoView = ViewBindings.findChildViewById(rootView, id);
            if (customVideoView == null) {
                break missingId;
            }

            // The cast sits after the first lookup, so a missing customVideoView is reported
            // before a wrong root type would raise ClassCastException.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.layout_mark;
            LinearLayout layoutMark = ViewBindings.findChildViewById(rootView, id);
            if (layoutMark == null) {
                break missingId;
            }

            id = R.id.layout_viewPager;
            RelativeLayout layoutViewPager = ViewBindings.findChildViewById(rootView, id);
            if (layoutViewPager == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.daltavia_image_viewer;
            ImageView imageViewer = ViewBindings.findChildViewById(rootView, id);
            if (imageViewer == null) {
                break missingId;
            }

            // rootLayout is passed twice, filling both the rootView field and the rootLayout field
            // with the same view.
            return new UikitComponentMediaPreviewBinding(rootLayout, customVideoView, rootLayout,
                    layoutMark, layoutViewPager, viewPager, imageViewer);
        }
        // getResourceName turns the stored numeric id into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
