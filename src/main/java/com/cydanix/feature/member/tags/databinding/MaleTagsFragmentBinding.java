/*
 * Gives typed access to the views of the male_tags_fragment layout. inflate builds the layout
 * without attaching it, optionally adds it to a parent, and hands it to bind. bind casts the root
 * to ConstraintLayout, looks up eleven required children by ID in a fixed order, and either builds
 * the binding or throws with the name of the first missing ID. The object only holds final
 * references to views that stay in the hierarchy it was built from.
 */
package com.cydanix.feature.member.tags.databinding;

import com.cydanix.feature.member.tags.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.UiKitLoadingView;

public final class MaleTagsFragmentBinding implements ViewBinding {
    /**
     * When built through bind this is the same ConstraintLayout as rootLayout, because bind passes
     * the root view for both constructor arguments.
     */
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final UiKitLoadingView contentLoadingView;
    @NonNull
    public final CardView cvHeader;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView skipButton;
    @NonNull
    public final Guideline startGuideline;
    @NonNull

    public final UiKitLoadingView submitLoadingView;
    @NonNull
    public final TextView limitTipText;
    /**
     * Bound from the view with ID tv_submit and typed as Button, so that view must be a Button or
     * a subclass.
     */
    @NonNull

    public final Button submitButton;
    @NonNull

    public final TextView tvTagsTitle;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The first argument becomes rootLayout and the second containerLayout; the rest fill the
     * other fields in order, and bind must keep that order since several share a type.
     */
    public MaleTagsFragmentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout rootLayout2, @NonNull UiKitLoadingView uiKitLoadingView, @NonNull CardView cardView, @NonNull Guideline guideline, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull Guideline guideline2, @NonNull UiKitLoadingView uiKitLoadingView2, @NonNull TextView textView2, @NonNull Button button, @NonNull TextView textView3) {
        this.rootLayout = constraintLayout;
        this.containerLayout = rootLayout2;
        this.contentLoadingView = uiKitLoadingView;
        this.cvHeader = cardView;
        this.endGuideline = guideline;
        this.ivBack = imageView;
        this.recycler = recyclerView;
        this.skipButton = textView;
        this.startGuideline = guideline2;
        this.submitLoadingView = uiKitLoadingView2;
        this.limitTipText = textView2;
        this.submitButton = button;
        this.tvTagsTitle = textView3;
    }

    @NonNull
    public static MaleTagsFragmentBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException rather than the missing-view error.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i always holds the ID being looked up, so a null result leaves it naming the culprit;
        // for example, if cv_header is absent the lookups stop there and the message carries its
        // resource name.
        int i = R.id.content_loading_view;
        // The result is typed by the assignment, so a view with this ID but a different class
        // fails with ClassCastException.
        UiKitLoadingView uiKitLoadingView = ViewBindings.findChildViewById(view, i);
        if (uiKitLoadingView != null) {
            i = R.id.cv_header;
            CardView cardView = ViewBindings.findChildViewById(view, i);
            if (cardView != null) {
                i = R.id.end;
                Guideline guideline = ViewBindings.findChildViewById(view, i);
                if (guideline != null) {
                    i = R.id.iv_back;
                    ImageView imageView = ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        i = R.id.recycler;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(view, i);
                        if (recyclerView != null) {
                            i = R.id.skip_btn;
                            TextView textView = ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                i = R.id.start;
                                Guideline guideline2 = ViewBindings.findChildViewById(view, i);
                                if (guideline2 != null) {
                                    i = R.id.submit_loading_view;
                                    UiKitLoadingView uiKitLoadingView2 = ViewBindings.findChildViewById(view, i);
                                    if (uiKitLoadingView2 != null) {
                                        i = R.id.tv_limit_tip;
                                        TextView textView2 = ViewBindings.findChildViewById(view, i);
                                        if (textView2 != null) {
                                            i = R.id.tv_submit;
                                            Button button = ViewBindings.findChildViewById(view, i);
                                            if (button != null) {
                                                i = R.id.tv_tags_title;
                                                TextView textView3 = ViewBindings.findChildViewById(view, i);
                                                if (textView3 != null) {
                                                    // Only reached when all eleven lookups succeed; the
                                                    // root goes in twice, filling both rootLayout and
                                                    // containerLayout.
                                                    return new MaleTagsFragmentBinding(constraintLayout, constraintLayout, uiKitLoadingView, cardView, guideline, imageView, recyclerView, textView, guideline2, uiKitLoadingView2, textView2, button, textView3);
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
        // Every failed null check falls through the nested ifs to this line.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static MaleTagsFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With attachToRoot false the parent only supplies layout parameters; z decides below
        // whether the view is added, and when z is true viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.male_tags_fragment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
