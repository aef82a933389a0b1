/*
 * Binds the uikit_component_text_dialog layout. Its RelativeLayout root holds a title area, main
 * and secondary content texts, and a close button. It also holds three RelativeLayout buttons
 * (positive, negative and secondary negative), each with a main and a side text, plus a confirm
 * Button and dividers. Both inflate overloads end in bind, which looks up twenty-one child views
 * by id in one nested chain of null checks. When every view is found, bind returns a binding
 * exposing them all as final fields; when one is missing, it stops there and throws a
 * NullPointerException naming that resource id.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.R;

/**
 * Component text dialog.
 */
public final class UikitComponentTextDialogBinding implements ViewBinding {

    /**
     * Root of the layout and the view getRoot returns; bind casts the passed view to
     * RelativeLayout for it.
     */
    @NonNull
    public final RelativeLayout root;

    /**
     * Divider found under R.id.bottomDivide; it is typed as a plain View, so only View methods are
     * available on it.
     */
    @NonNull
    public final View bottomDivide;

    /**
     * Confirm button, bound from the view with id btn_commit rather than from an id matching the
     * field name.
     */
    @NonNull
    public final Button confirmButton;

    /**
     * LinearLayout found under R.id.btnLayout; bind holds it locally as mLinearLayout before it
     * reaches this field.
     */
    @NonNull
    public final LinearLayout btnLayout;
    /**
     * Divider between the buttons.
     */
    @NonNull
    public final View btnsDivider;

    /**
     * Close button.
     */
    @NonNull
    public final RelativeLayout closeBtn;

    /**
     * Image of the close button.
     */
    @NonNull
    public final ImageView closeImg;

    /**
     * Secondary content text of the dialog.
     */
    @NonNull
    public final TextView contentSubText;

    /**
     * Main content text of the dialog.
     */
    @NonNull
    public final TextView contentText;

    /**
     * Negative button.
     */
    @NonNull
    public final RelativeLayout negativeBtn;

    /**
     * Main text of the negative button.
     */
    @NonNull
    public final TextView negativeMainText;

    /**
     * Side text of the negative button.
     */
    @NonNull
    public final TextView negativeSideText;

    /**
     * Positive button.
     */
    @NonNull
    public final RelativeLayout positiveBtn;

    /**
     * Main text of the positive button.
     */
    @NonNull
    public final TextView positiveMainText;

    /**
     * Side text of the positive button.
     */
    @NonNull
    public final TextView positiveSideText;

    /**
     * Secondary negative button.
     */
    @NonNull
    public final RelativeLayout subNegativeBtn;

    /**
     * Main text of the secondary negative button.
     */
    @NonNull
    public final TextView subNegativeMainText;

    /**
     * Side text of the secondary negative button.
     */
    @NonNull
    public final TextView subNegativeSideText;

    /**
     * Divider of the title.
     */
    @NonNull
    public final View titleDivider;

    /**
     * Title label found under R.id.titleLabel; it is a separate view from titleText.
     */
    @NonNull
    public final TextView titleLabel;
    /**
     * Layout holding the title.
     */
    @NonNull
    public final LinearLayout titleLayout;

    /**
     * Found under R.id.titleText; it is the last view bind looks up, so it is checked only once
     * the other twenty views have been found.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Arguments are stored unchanged in the fields of the same name, except btnsDividerView, which
     * goes into btnsDivider; bind passes them in exactly this order.
     */
    public UikitComponentTextDialogBinding(
            @NonNull RelativeLayout root,
            @NonNull View bottomDivide,
            @NonNull Button confirmButton,
            @NonNull LinearLayout btnLayout,
            @NonNull View btnsDividerView,
            @NonNull RelativeLayout closeBtn,
            @NonNull ImageView closeImg,
            @NonNull TextView contentSubText,
            @NonNull TextView contentText,
            @NonNull RelativeLayout negativeBtn,
            @NonNull TextView negativeMainText,
            @NonNull TextView negativeSideText,
            @NonNull RelativeLayout positiveBtn,
            @NonNull TextView positiveMainText,
            @NonNull TextView positiveSideText,
            @NonNull RelativeLayout subNegativeBtn,
            @NonNull TextView subNegativeMainText,
            @NonNull TextView subNegativeSideText,
            @NonNull View titleDivider,
            @NonNull TextView titleLabel,
            @NonNull LinearLayout titleLayout,
            @NonNull TextView titleText
    ) {
        // Every field is final and set once here, so the binding always refers to the views found
        // at bind time.
        this.root = root;
        this.bottomDivide = bottomDivide;
        this.confirmButton = confirmButton;
        this.btnLayout = btnLayout;
        this.btnsDivider = btnsDividerView;
        this.closeBtn = closeBtn;
        this.closeImg = closeImg;
        this.contentSubText = contentSubText;
        this.contentText = contentText;
        this.negativeBtn = negativeBtn;
        this.negativeMainText = negativeMainText;
        this.negativeSideText = negativeSideText;
        this.positiveBtn = positiveBtn;
        this.positiveMainText = positiveMainText;
        this.positiveSideText = positiveSideText;
        this.subNegativeBtn = subNegativeBtn;
        this.subNegativeMainText = subNegativeMainText;
        this.subNegativeSideText = subNegativeSideText;
        this.titleDivider = titleDivider;
        this.titleLabel = titleLabel;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
    }

    /**
     * Satisfies ViewBinding and returns the same instance as the root field.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static UikitComponentTextDialogBinding bind(@NonNull View rootView) {
        // id is reassigned just before every lookup, so when a check fails and control drops out
        // of the nesting, id still holds the id that was not found. For example, it holds
        // R.id.closeImg if every view up to closeBtn exists but the close image does not.
        int id = R.id.bottomDivide;
        // Lookups run in this fixed order and stop at the first miss; views later in the chain are
        // never searched in that case.
        View bottomDivider = ViewBindings.findChildViewById(rootView, id);
        if (bottomDivider != null) {
            id = R.id.btn_commit;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton != null) {
                id = R.id.btnLayout;
                LinearLayout mLinearLayout = ViewBindings.findChildViewById(rootView, id);
                if (mLinearLayout != null) {
                    id = R.id.btnsDividerView;
                    View btnsDivider = ViewBindings.findChildViewById(rootView, id);
                    if (btnsDivider != null) {
                        id = R.id.closeBtn;
                        RelativeLayout closeBtn = ViewBindings.findChildViewById(rootView, id);
                        if (closeBtn != null) {
                            id = R.id.closeImg;
                            ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
                            if (closeImg != null) {
                                id = R.id.contentSubText;
                                TextView contentSubText = ViewBindings.findChildViewById(rootView, id);
                                if (contentSubText != null) {
                                    id = R.id.contentText;
                                    TextView contentText = ViewBindings.findChildViewById(rootView, id);
                                    if (contentText != null) {
                                        // The three button groups follow one pattern: a
                                        // RelativeLayout container, then its main text, then its
                                        // side text. The negative group comes first, then the
                                        // positive, then the secondary negative.
                                        id = R.id.negativeBtn;
                                        RelativeLayout negativeBtn = ViewBindings.findChildViewById(rootView, id);
                                        if (negativeBtn != null) {
                                            id = R.id.negativeMainText;
                                            TextView negativeMainText = ViewBindings.findChildViewById(rootView, id);
                                            if (negativeMainText != null) {
                                                id = R.id.negativeSideText;
                                                TextView negativeSideText = ViewBindings.findChildViewById(rootView, id);
                                                if (negativeSideText != null) {
                                                    id = R.id.positiveBtn;
                                                    RelativeLayout positiveBtn = ViewBindings.findChildViewById(rootView, id);
                                                    if (positiveBtn != null) {
                                                        id = R.id.positiveMainText;
                                                        TextView positiveMainText = ViewBindings.findChildViewById(rootView, id);
                                                        if (positiveMainText != null) {
                                                            id = R.id.positiveSideText;
                                                            TextView positiveSideText = ViewBindings.findChildViewById(rootView, id);
                                                            if (positiveSideText != null) {
                                                                id = R.id.subNegativeBtn;
                                                                RelativeLayout subNegativeBtn = ViewBindings.findChildViewById(rootView, id);
                                                                if (subNegativeBtn != null) {
                                                                    id = R.id.subNegativeMainText;
                                                                    TextView subNegativeMainText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (subNegativeMainText != null) {
                                                                        id = R.id.subNegativeSideText;
                                                                        TextView subNegativeSideText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (subNegativeSideText != null) {
                                                                            // The four title views are checked last, after every
                                                                            // button view has been found.
                                                                            id = R.id.titleDivider;
                                                                            View titleDivider = ViewBindings.findChildViewById(rootView, id);
                                                                            if (titleDivider != null) {
                                                                                id = R.id.titleLabel;
                                                                                TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                if (titleLabel != null) {
                                                                                    id = R.id.titleLayout;
                                                                                    LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (titleLayout != null) {
                                                                                        id = R.id.titleText;
                                                                                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (titleText != null) {
                                                                                            // Reached only when all twenty-one lookups returned
                                                                                            // non-null; the root cast happens here, so a root
                                                                                            // that is not a RelativeLayout surfaces as
                                                                                            // ClassCastException only after the children are
                                                                                            // found.
                                                                                            return new UikitComponentTextDialogBinding((RelativeLayout) rootView,
                                                                                                    bottomDivider, confirmButton, mLinearLayout, btnsDivider, closeBtn, closeImg, contentSubText, contentText,
                                                                                                    negativeBtn, negativeMainText, negativeSideText, positiveBtn, positiveMainText,
                                                                                                    positiveSideText, subNegativeBtn, subNegativeMainText, subNegativeSideText,
                                                                                                    titleDivider, titleLabel, titleLayout, titleText);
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
                    }
                }
            }
        }
        // Reached only when one lookup returned null; getResourceName turns the stored numeric id
        // into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resource name in package:type/entry
        // form, which identifies the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** Inflate view binding object for {@code uikit_component_text_dialog.xml}.*/
    @NonNull
    public static UikitComponentTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root has no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    /** Inflate view binding object for {@code uikit_component_text_dialog.xml}.*/
    @NonNull
    public static UikitComponentTextDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater uses parent only for layout params; attaching is
        // done by addView, which requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.uikit_component_text_dialog, parent, false);
        // With attachToParent false the returned root stays detached and the caller must add it to
        // a parent itself.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind resolves all child views now, so a layout missing any required id throws here
        // rather than on first use of a field.
        return bind(root);
    }
}
