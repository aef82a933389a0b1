/*
 * Binds a privacy grant dialog layout: a LinearLayout root holding a grant Button and a
 * UiKitHrefTextView for the privacy text. bind requires both children, checking the button first,
 * and throws a NullPointerException naming whichever ID is missing. inflate builds the layout and
 * passes it to bind.
 */
package cn.com.torrato.login.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrato.login.common.R;

import com.torrato.core.uikit.view.UiKitHrefTextView;

public final class PrivacyDialogGrandRequestBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button grantButton;
    /**
     * Typed as UiKitHrefTextView, so a view of another type under privacy_view throws
     * ClassCastException at the lookup.
     */
    @NonNull
    public final UiKitHrefTextView privacyView;

    public PrivacyDialogGrandRequestBinding(@NonNull LinearLayout rootView, @NonNull Button grantButton, @NonNull UiKitHrefTextView privacyView) {
        this.rootView = rootView;
        this.grantButton = grantButton;
        this.privacyView = privacyView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PrivacyDialogGrandRequestBinding bind(@NonNull View view) {
        String missingId;
        int i = R.id.grant_btn;
        Button grantButton = ViewBindings.findChildViewById(view, i);

        if(grantButton != null) {
            i = R.id.privacy_view;
            UiKitHrefTextView privacyView = ViewBindings.findChildViewById(view, i);
            if(privacyView != null) {
                // The root cast happens only after both lookups succeed, so a non-LinearLayout
                // root fails here with ClassCastException.
                return new PrivacyDialogGrandRequestBinding((LinearLayout)view, grantButton, privacyView);
            }
            else {
                missingId = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        else {
            // Reached when grant_btn is absent; i still holds that ID, so the message names it.
            missingId = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    @NonNull
    public static PrivacyDialogGrandRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attached separately below; passing attachToParent true with a null parent fails at
        // addView.
        View view = inflater.inflate(R.layout.privacy_dialog_grand_request, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
