/*
 * Wraps the views of the uikit_base_input_dialog layout in one binding object. inflateAttach
 * inflates the layout and passes the result to bind. bind casts the root to RelativeLayout and
 * looks up the input field and the confirm text by id. It then builds the binding, or throws an
 * exception naming the first id it could not find.
 */
package com.torrato.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.R;

/**
 * Base input dialog.
 */
public final class UikitBaseInputDialogBinding implements ViewBinding {

    /** Rootview */
    @NonNull
    public final RelativeLayout root;

    /**
     * Holds the same RelativeLayout instance as root, because bind passes the root view for both
     * parameters.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /** Input view */
    @NonNull
    public final EditText inputText;

    /** Confirm view */
    @NonNull
    public final TextView confirmText;

    public UikitBaseInputDialogBinding(
            @NonNull RelativeLayout root,
            @NonNull RelativeLayout rootLayout,
            @NonNull EditText inputText,
            @NonNull TextView confirmText
    ) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.inputText = inputText;
        this.confirmText = confirmText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static UikitBaseInputDialogBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException straight away.
        RelativeLayout root = (RelativeLayout) rootView;
        // id always holds the last id looked up, so on failure getResourceName names the view that
        // was absent; for example, tv_dialog_confirm when the input exists but the confirm text
        // does not.
        int id = R.id.et_dialog_input;
        EditText inputText = ViewBindings.findChildViewById(rootView, id);
        if (inputText != null) {
            id = R.id.tv_dialog_confirm;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText != null) {
                return new UikitBaseInputDialogBinding(root, root, inputText, confirmText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** Inflate view binding object for {@code uikit_base_input_dialog.xml}.*/
    @NonNull
    public static UikitBaseInputDialogBinding inflateAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent without attaching, so the root gets layout params from parent;
        // parent must be non-null when attachToParent is true because addView is then called on
        // it.
        View root = inflater.inflate(R.layout.uikit_base_input_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
