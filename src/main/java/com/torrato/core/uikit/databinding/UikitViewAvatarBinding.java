/*
 * Gives typed access to the uikit_view_avatar layout: a ConstraintLayout root holding a shapeable
 * image, an SVGA image view, a tag text, an online-state view and a wave view. inflate creates the
 * layout and delegates to bind, which can also be called on a view inflated elsewhere. bind
 * resolves the five children by id in order and throws a NullPointerException naming the first id
 * that is not found. The binding is built only when all five are present.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torrato.core.uikit.R;
import com.torrato.core.uikit.view.UiKitSVGAImageView;
import com.torrato.core.uikit.view.UiKitWaveView;

public final class UikitViewAvatarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final UiKitSVGAImageView svgaAvatar;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final View onlineStateView;
    @NonNull
    public final UiKitWaveView waveView;

    /**
     * Unlike the tab and button bindings, this one has no separate container field; the root is
     * kept only as rootLayout.
     */
    public UikitViewAvatarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView avatarImage, @NonNull UiKitSVGAImageView svgaAvatar,
            @NonNull TextView tagText, @NonNull View onlineStateView, @NonNull UiKitWaveView waveView) {
        this.rootLayout = rootView;
        this.avatarImage = avatarImage;
        this.svgaAvatar = svgaAvatar;
        this.tagText = tagText;
        this.onlineStateView = onlineStateView;
        this.waveView = waveView;
    }

    @NonNull
    public static UikitViewAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent gives the root suitable layout params, while false defers attachment so
        // the same bind path runs either way; attachToParent true requires a non-null parent.
        View view = inflater.inflate(R.layout.uikit_view_avatar, parent, false);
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
    public static UikitViewAvatarBinding bind(@NonNull View view) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.iv_avatar;
        // Lookups are nested so each child is searched only after the previous one is found; id is
        // updated before each search so the final message matches the first failure.
        ShapeableImageView avatarImage = ViewBindings.findChildViewById(view, id);
        if (avatarImage != null) {
            id = R.id.svga_avatar;
            UiKitSVGAImageView svgaAvatar = ViewBindings.findChildViewById(view, id);
            if (svgaAvatar != null) {
                id = R.id.tv_tag;
                TextView tagText = ViewBindings.findChildViewById(view, id);
                if (tagText != null) {
                    id = R.id.v_online_state;
                    View onlineStateView = ViewBindings.findChildViewById(view, id);
                    if (onlineStateView != null) {
                        id = R.id.wave_view;
                        UiKitWaveView waveView = ViewBindings.findChildViewById(view, id);
                        if (waveView != null) {
                            // The root is cast only after all five children are found, so a wrong
                            // root type with every id present fails with a ClassCastException
                            // rather than the missing-view error.
                            return new UikitViewAvatarBinding((ConstraintLayout) view, avatarImage, svgaAvatar,
                                    tagText, onlineStateView, waveView);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the message reads
        // as the id's name rather than a number.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
