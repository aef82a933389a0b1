/*
 * Holds typed references to the views of the login_fragment_captcha layout, so callers reach them
 * without their own lookups. inflate builds the layout, optionally adds it to a parent and hands
 * it to bind. bind looks up 24 child ids in a fixed order, and only when every one is found does
 * it pass them with the root to the constructor. The first missing id stops the lookup and is
 * named in a NullPointerException. The root must be a ConstraintLayout, and each instance keeps
 * the views it was given in final fields.
 */
package cn.com.torrato.login.captcha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.com.torrato.login.captcha.R;

import com.torrato.core.uikit.view.UiKitHrefTextView;
import com.torrato.core.uikit.view.UiKitLoadingView;

/**
 * Each field is set once by the constructor. The field list is ordered differently from both the
 * constructor parameters and the lookups in bind.
 */
public final class LoginFragmentCaptchaBinding implements ViewBinding {
    /**
     * Found under R.id.iv_bg, the same id LoginFragmentCaptchaInputBinding uses for its background
     * image.
     */
    @NonNull
    public final ImageView background;
    @NonNull
    public final ImageButton backButton;
    /**
     * Bound to R.id.login_verify_code, so this is the verification-code input, not the phone
     * number box.
     */
    @NonNull
    public final EditText editText;
    /**
     * Filled from the daltavia_login_edit_layout id, one of the four ids looked up last in bind.
     */
    @NonNull
    public final RelativeLayout editLayout;
    @NonNull
    public final TextView soldText;
    @NonNull
    public final UiKitHrefTextView privacyView;
    @NonNull
    public final CheckBox privacyCheck;
    /**
     * Bound to R.id.daltavia_phone_number, so this phone entry is a separate EditText from
     * editText.
     */
    @NonNull
    public final EditText phoneNumber;
    @NonNull
    public final ImageView phoneDelete;
    @NonNull
    public final View phoneLine;
    @NonNull
    public final Button nextButton;
    /**
     * Bound to R.id.captcha_ll_verify, the first id bind looks up.
     */
    @NonNull
    public final LinearLayout llVerify;
    @NonNull
    public final ImageView logo;
    /**
     * title comes from login_title and titleText from login_tv_title; both are TextViews, so
     * swapping them would still compile.
     */
    @NonNull
    public final TextView title;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView titleContent;
    @NonNull
    public final RelativeLayout showLayout;
    /**
     * Declared as a TextView rather than a Button, so the layout's login_verify_code_button may be
     * any TextView subclass.
     */
    @NonNull
    public final TextView verifyCodeButton;
    /**
     * The view passed to bind itself, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView verifyDelete;
    /**
     * privacyEnd and privacyStart are ConstraintLayout Guidelines found under privacy_end and
     * privacy_start.
     */
    @NonNull
    public final Guideline privacyEnd;
    @NonNull
    public final Group privacyGroup;
    @NonNull
    public final Guideline privacyStart;
    /**
     * Bound to R.id.view_loading, the last id checked before the four phone-related ones.
     */
    @NonNull
    public final UiKitLoadingView loadingView;

    /**
     * Parameters follow the order bind passes them, which differs from the field order. Several
     * share a type (TextView, ImageView, RelativeLayout, EditText, Guideline), so a swapped
     * argument compiles and silently binds the wrong view.
     */
    public LoginFragmentCaptchaBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llVerify, @NonNull Button nextButton, @NonNull ImageView background, @NonNull ImageButton backButton, @NonNull ImageView logo, @NonNull RelativeLayout showLayout, @NonNull RelativeLayout titleLayout, @NonNull TextView title, @NonNull TextView titleText, @NonNull TextView titleContent, @NonNull EditText editText, @NonNull TextView verifyCodeButton, @NonNull ImageView verifyDelete, @NonNull CheckBox privacyCheck, @NonNull Guideline privacyEnd, @NonNull Group privacyGroup, @NonNull Guideline privacyStart, @NonNull UiKitHrefTextView privacyView, @NonNull TextView soldText, @NonNull UiKitLoadingView loadingView, @NonNull RelativeLayout editLayout, @NonNull ImageView phoneDelete, @NonNull View phoneLine, @NonNull EditText phoneNumber) {
        this.rootView = rootView;
        this.llVerify = llVerify;
        this.nextButton = nextButton;
        this.background = background;
        this.backButton = backButton;
        this.logo = logo;
        this.showLayout = showLayout;
        this.titleLayout = titleLayout;
        this.title = title;
        this.titleText = titleText;
        this.titleContent = titleContent;
        this.editText = editText;
        this.verifyCodeButton = verifyCodeButton;
        this.verifyDelete = verifyDelete;
        this.privacyCheck = privacyCheck;
        this.privacyEnd = privacyEnd;
        this.privacyGroup = privacyGroup;
        this.privacyStart = privacyStart;
        this.privacyView = privacyView;
        this.soldText = soldText;
        this.loadingView = loadingView;
        this.editLayout = editLayout;
        this.phoneDelete = phoneDelete;
        this.phoneLine = phoneLine;
        this.phoneNumber = phoneNumber;
    }

    /**
     * Each lookup must return a non-null view before the next is tried, and nothing is built until
     * all 24 are found. findViewById searches the view and its descendants, so view must be a
     * ConstraintLayout that contains every id.
     */
    @NonNull
    public static LoginFragmentCaptchaBinding bind(@NonNull View view) {
        // id is reassigned before every lookup so that, when one fails, the throw at the end
        // reports exactly that id; a missing captcha_login_next leaves id equal to
        // R.id.captcha_login_next.
        int id = R.id.captcha_ll_verify;
        // The result type is inferred from the variable. A view found under this id but of another
        // class throws ClassCastException here, not the NullPointerException at the end.
        LinearLayout llVerify = view.findViewById(id);
        if (llVerify != null) {
            id = R.id.captcha_login_next;
            Button nextButton = view.findViewById(id);
            if (nextButton != null) {
                id = R.id.iv_bg;
                ImageView background = view.findViewById(id);
                if (background != null) {
                    id = R.id.login_back_btn;
                    ImageButton backButton = view.findViewById(id);
                    if (backButton != null) {
                        id = R.id.login_logo_iv;
                        ImageView logo = view.findViewById(id);
                        if (logo != null) {
                            id = R.id.login_rl_show;
                            RelativeLayout showLayout = view.findViewById(id);
                            if (showLayout != null) {
                                id = R.id.login_rl_title;
                                RelativeLayout titleLayout = view.findViewById(id);
                                if (titleLayout != null) {
                                    id = R.id.login_title;
                                    TextView title = view.findViewById(id);
                                    if (title != null) {
                                        id = R.id.login_tv_title;
                                        TextView titleText = view.findViewById(id);
                                        if (titleText != null) {
                                            id = R.id.login_tv_title_content;
                                            TextView titleContent = view.findViewById(id);
                                            if (titleContent != null) {
                                                id = R.id.login_verify_code;
                                                EditText editText = view.findViewById(id);
                                                if (editText != null) {
                                                    id = R.id.login_verify_code_button;
                                                    TextView verifyCodeButton = view.findViewById(id);
                                                    if (verifyCodeButton != null) {
                                                        id = R.id.login_verify_delete;
                                                        ImageView verifyDelete = view.findViewById(id);
                                                        if (verifyDelete != null) {
                                                            // The checkbox, both guidelines, the group and the
                                                            // privacy text view are all required, so a layout
                                                            // variant without the privacy row cannot be bound.
                                                            id = R.id.privacy_cb;
                                                            CheckBox privacyCheck = view.findViewById(id);
                                                            if (privacyCheck != null) {
                                                                id = R.id.privacy_end;
                                                                Guideline privacyEnd = view.findViewById(id);
                                                                if (privacyEnd != null) {
                                                                    // Group and Guideline are ConstraintLayout helper
                                                                    // views that carry ids, so they are found like any
                                                                    // other child.
                                                                    id = R.id.privacy_group;
                                                                    Group privacyGroup = view.findViewById(id);
                                                                    if (privacyGroup != null) {
                                                                        id = R.id.privacy_start;
                                                                        Guideline privacyStart = view.findViewById(id);
                                                                        if (privacyStart != null) {
                                                                            id = R.id.privacy_view;
                                                                            UiKitHrefTextView privacyView = view.findViewById(id);
                                                                            if (privacyView != null) {
                                                                                id = R.id.tv_sold;
                                                                                TextView soldText = view.findViewById(id);
                                                                                if (soldText != null) {
                                                                                    id = R.id.view_loading;
                                                                                    UiKitLoadingView loadingView = view.findViewById(id);
                                                                                    if (loadingView != null) {
                                                                                        // The daltavia_ IDs must exist in the inflated layout
                                                                                        // like the others, or bind() fails here.
                                                                                        id = R.id.daltavia_login_edit_layout;
                                                                                        RelativeLayout editLayout = view.findViewById(id);
                                                                                        if (editLayout != null) {
                                                                                            id = R.id.daltavia_phone_delete;
                                                                                            ImageView phoneDelete = view.findViewById(id);
                                                                                            if (phoneDelete != null) {
                                                                                                id = R.id.daltavia_phone_line;
                                                                                                View phoneLine = view.findViewById(id);
                                                                                                if (phoneLine != null) {
                                                                                                    id = R.id.daltavia_phone_number;
                                                                                                    EditText phoneNumber = view.findViewById(id);
                                                                                                    if (phoneNumber != null) {
                                                                                                        // Reached only when all 24 lookups succeeded. The
                                                                                                        // cast makes a root that is not a ConstraintLayout
                                                                                                        // throw ClassCastException, and the arguments follow
                                                                                                        // the constructor's order, not the fields'.
                                                                                                        return new LoginFragmentCaptchaBinding((ConstraintLayout) view, llVerify, nextButton, background, backButton, logo, showLayout, titleLayout, title, titleText, titleContent, editText, verifyCodeButton, verifyDelete, privacyCheck, privacyEnd, privacyGroup, privacyStart, privacyView, soldText, loadingView, editLayout, phoneDelete, phoneLine, phoneNumber);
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
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns the stored id into a name
        // of the form package:id/entry, so a missing tv_sold is reported as id/tv_sold.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * z decides whether the new view is added to viewGroup; with z true, viewGroup must not be
     * null, because addView is called on it.
     */
    @NonNull
    public static LoginFragmentCaptchaBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with the parent but attachToRoot false lets the parent supply layout params
        // for the root, while the call returns the root itself rather than the parent.
        View inflate =
            layoutInflater.inflate(R.layout.login_fragment_captcha, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Binding runs after any addView, so if bind throws, the view is already in viewGroup.
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout given to the constructor, which is the view bind was called
        // with.
        return rootView;
    }
}
