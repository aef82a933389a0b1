/*
 * Binds the uikit_view_video layout, exposing its RelativeLayout root together with two
 * ImageViews, a UiKitLoadingView and a VideoView. inflate builds the layout detached, attaches it
 * to the parent on request and passes the result to bind. bind requires all four children: it
 * checks them in a fixed order, returns a binding only when every one is found, and otherwise
 * throws with the first missing ID.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.R;
import com.torrato.core.uikit.view.UiKitLoadingView;

public final class UikitViewVideoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView iconPlay;

    @NonNull
    public final ImageView imageBg;

    @NonNull
    public final UiKitLoadingView loading;

    @NonNull
    public final VideoView videoView;

    public UikitViewVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconPlay,
            @NonNull ImageView imageBg, @NonNull UiKitLoadingView loading, @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.iconPlay = iconPlay;
        this.imageBg = imageBg;
        this.loading = loading;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitViewVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing attachToParent true with a null parent throws from addView, since the inflater
        // itself never attaches.
        View root = inflater.inflate(R.layout.uikit_view_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitViewVideoBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is icon_play, image_bg, loading, videoView; if, say, only image_bg and
        // videoView are missing, id stops at image_bg and that name is reported.
        missingId: {
            id = R.id.icon_play;
            ImageView iconPlay = ViewBindings.findChildViewById(rootView, id);
            if (iconPlay == null) {
                break missingId;
            }

            id = R.id.image_bg;
            ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
            if (imageBg == null) {
                break missingId;
            }

            id = R.id.loading;
            UiKitLoadingView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.videoView;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The root is cast only after the four lookups succeed, so a root of another type
            // raises ClassCastException instead of the missing-view error.
            return new UikitViewVideoBinding((RelativeLayout) rootView, iconPlay, imageBg, loading, videoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
