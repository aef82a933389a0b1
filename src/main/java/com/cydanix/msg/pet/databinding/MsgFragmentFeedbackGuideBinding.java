/*
 * Binds the msg_fragment_feedback_guide layout, a FrameLayout root with a finger container and
 * image, top and bottom views, a wave view from the uikit library, and a feedback popup that has
 * its own binding class. bind resolves the IDs in a fixed order, each lookup nested inside the
 * previous success, and builds the binding only when all six are found. inflate inflates without
 * attaching, adds the view to parent on request, then calls bind.
 */
package com.cydanix.msg.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altaza.msg.widgets.databinding.MsgViewPopFeedbackBinding;
import com.torrato.core.uikit.view.UiKitWaveView;
import com.cydanix.msg.pet.R;

public final class MsgFragmentFeedbackGuideBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout fingerContainer;

    @NonNull
    public final ImageView fingerImage;

    @NonNull
    public final View bottomView;

    @NonNull
    public final MsgViewPopFeedbackBinding feedbackPopBinding;

    @NonNull
    public final UiKitWaveView fingerWaveView;

    @NonNull
    public final View topView;

    public MsgFragmentFeedbackGuideBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout fingerContainer, @NonNull ImageView fingerImage,
            @NonNull View bottomView, @NonNull MsgViewPopFeedbackBinding feedbackPopBinding,
            @NonNull UiKitWaveView fingerWaveView, @NonNull View topView) {
        this.rootView = rootView;
        this.fingerContainer = fingerContainer;
        this.fingerImage = fingerImage;
        this.bottomView = bottomView;
        this.feedbackPopBinding = feedbackPopBinding;
        this.fingerWaveView = fingerWaveView;
        this.topView = topView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MsgFragmentFeedbackGuideBinding bind(@NonNull View rootView) {
        // i is assigned before every lookup, so a failed check drops out of the nested ifs with i
        // naming the first missing view. For example, a layout lacking msg_iv_finger produces an
        // error naming msg_iv_finger, and the later IDs are never checked.
        int i = R.id.msg_container_finger;
        FrameLayout fingerContainer = ViewBindings.findChildViewById(rootView, i);
        if (fingerContainer != null) {
            i = R.id.msg_iv_finger;
            ImageView fingerImage = ViewBindings.findChildViewById(rootView, i);
            if (fingerImage != null) {
                i = R.id.msg_view_bottom;
                View bottomView = ViewBindings.findChildViewById(rootView, i);
                if (bottomView != null) {
                    i = R.id.msg_view_feedback;
                    View feedbackPopView = ViewBindings.findChildViewById(rootView, i);
                    if (feedbackPopView != null) {
                        // The popup child is found as a plain View and then wrapped by its own
                        // binding's bind. Anything that bind throws propagates before the wave
                        // view is looked up.
                        MsgViewPopFeedbackBinding feedbackPopBinding = MsgViewPopFeedbackBinding
                                .bind(feedbackPopView);
                        i = R.id.msg_view_finger_wave;
                        UiKitWaveView fingerWaveView = ViewBindings.findChildViewById(rootView, i);
                        if (fingerWaveView != null) {
                            i = R.id.msg_view_top;
                            View topView = ViewBindings.findChildViewById(rootView, i);
                            if (topView != null) {
                                return new MsgFragmentFeedbackGuideBinding((FrameLayout) rootView,
                                        fingerContainer, fingerImage, bottomView,
                                        feedbackPopBinding, fingerWaveView, topView);
                            }
                        }
                    }
                }
            }
        }
        String str = "Missing required view with ID: ";
        str = str.concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(str);
    }

    @NonNull
    public static MsgFragmentFeedbackGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent without adding the view. When attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.msg_fragment_feedback_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
