/*
 * Holds typed references to eleven views of the login_fragment_captcha_input layout: the root
 * ConstraintLayout plus ten children found by id. inflate creates the layout without attaching it,
 * optionally adds it to the parent, then calls bind. bind looks up the children in a fixed order
 * and throws NullPointerException naming the first id it cannot find. Each field is final and set
 * once by the constructor.
 */
package cn.com.torrato.login.captcha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.com.torrato.login.captcha.R;

import com.torrato.core.uikit.view.UiKitLoadingView;
import com.torrato.login.common.view.SecureCodeEditText;

public final class LoginFragmentCaptchaInputBinding implements ViewBinding {
    @NonNull
    public final ImageView background;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final Guideline endGuide;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final SecureCodeEditText inputView;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final UiKitLoadingView loadingView;
    @NonNull
    public final Button resendButton;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final Guideline startGuide;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Constructor order matches bind's call, not the field order. The two Guidelines, the two
     * ImageViews and the two TextViews could be swapped without a compile error.
     */
    public LoginFragmentCaptchaInputBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton, @NonNull TextView hintText, @NonNull SecureCodeEditText inputView, @NonNull ImageView logo, @NonNull Guideline endGuide, @NonNull ImageView background, @NonNull UiKitLoadingView loadingView, @NonNull Button resendButton, @NonNull TextView resultText, @NonNull Guideline startGuide) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.hintText = hintText;
        this.inputView = inputView;
        this.logo = logo;
        this.endGuide = endGuide;
        this.background = background;
        this.loadingView = loadingView;
        this.resendButton = resendButton;
        this.resultText = resultText;
        this.startGuide = startGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With z true, viewGroup must be non-null because addView is called on it; bind then runs on
     * the inflated root, not on the parent.
     */
    @NonNull
    public static LoginFragmentCaptchaInputBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.login_fragment_captcha_input, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * view must be a ConstraintLayout holding all ten ids. Otherwise an explicit cast or the final
     * cast throws ClassCastException, or a missing id ends in the NullPointerException below.
     */
    @NonNull
    public static LoginFragmentCaptchaInputBinding bind(@NonNull View view) {
        int id = R.id.back_btn;
        ImageButton backButton = (ImageButton) view.findViewById(id);
        if (backButton != null) {
            id = R.id.captcha_input_hint_tv;
            TextView hintText = (TextView) view.findViewById(id);
            if (hintText != null) {
                id = R.id.captcha_input_view;
                SecureCodeEditText inputView = (SecureCodeEditText) view.findViewById(id);
                if (inputView != null) {
                    id = R.id.captcha_logo_iv;
                    ImageView logo = (ImageView) view.findViewById(id);
                    if (logo != null) {
                        // R.id.end and, later, R.id.start name the two Guidelines; as helper views
                        // with ids, they are found like the other children.
                        id = R.id.end;
                        Guideline endGuide = (Guideline) view.findViewById(id);
                        if (endGuide != null) {
                            // Uses the same R.id.iv_bg id as the background in
                            // LoginFragmentCaptchaBinding.
                            id = R.id.iv_bg;
                            ImageView background = (ImageView) view.findViewById(id);
                            if (background != null) {
                                id = R.id.loading_view;
                                UiKitLoadingView loadingView = (UiKitLoadingView) view.findViewById(id);
                                if (loadingView != null) {
                                    id = R.id.re_send_btn;
                                    Button resendButton = (Button) view.findViewById(id);
                                    if (resendButton != null) {
                                        id = R.id.send_result_tv;
                                        TextView resultText = (TextView) view.findViewById(id);
                                        if (resultText != null) {
                                            id = R.id.start;
                                            Guideline startGuide = (Guideline) view.findViewById(id);
                                            if (startGuide != null) {
                                                return new LoginFragmentCaptchaInputBinding((ConstraintLayout) view, backButton, hintText, inputView, logo, endGuide, background, loadingView, resendButton, resultText, startGuide);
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
        // id still holds the last id tried, so the message names the missing one; a layout lacking
        // re_send_btn is reported as id/re_send_btn.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
