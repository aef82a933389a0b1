/*
 * Gives typed access to the views of a secure-code input: an EditText, a LinearLayout, four code
 * TextViews and four plain line Views, all under a RelativeLayout root. bind resolves the ten
 * children one at a time in a fixed order and returns only when all are found. The first absent
 * child ends the search with a NullPointerException naming its resource. inflate creates the
 * layout and then hands the new root to bind, so both paths share the same checks. An instance
 * keeps no state beyond these final references.
 */
package cn.com.torrato.login.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrato.login.common.R;

public final class LoginViewSecureCodeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    /**
     * code1 to code4 are the code cells in order; bind fills them from tv_code1 through tv_code4.
     */
    @NonNull
    public final TextView code1;
    @NonNull
    public final TextView code2;
    @NonNull
    public final TextView code3;
    @NonNull
    public final TextView code4;
    @NonNull
    public final LinearLayout codeLayout;
    @NonNull
    public final EditText editCode;
    /**
     * line1 to line4 come from v1 through v4 and are held only as View, so any view type under
     * those IDs is accepted.
     */
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final View line3;
    @NonNull
    public final View line4;

    /**
     * Parameter order differs from field order: editCode and codeLayout come right after the root,
     * before the code cells. Positional callers must follow the signature, not the field list.
     */
    public LoginViewSecureCodeBinding(@NonNull RelativeLayout rootView, @NonNull EditText editCode, @NonNull LinearLayout codeLayout, @NonNull TextView code1, @NonNull TextView code2, @NonNull TextView code3, @NonNull TextView code4, @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4) {
        this.rootView = rootView;
        this.code1 = code1;
        this.code2 = code2;
        this.code3 = code3;
        this.code4 = code4;
        this.codeLayout = codeLayout;
        this.editCode = editCode;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Requires a RelativeLayout root, but the cast is applied only at construction, after all ten
     * lookups succeed. A wrong root type therefore surfaces as ClassCastException only when every
     * child exists.
     */
    @NonNull
    public static LoginViewSecureCodeBinding bind(@NonNull View view) {
        String missingId;
        // i always holds the ID of the lookup in progress, so whichever else branch runs reports
        // the view that was not found.
        int i = R.id.et_code;
        // Lookups run in the same order as the constructor parameters: editCode first, then
        // codeLayout, then the cells and the lines.
        EditText editCode = ViewBindings.findChildViewById(view, i);

        if(editCode != null) {
            i = R.id.ll_code;
            LinearLayout codeLayout = ViewBindings.findChildViewById(view, i);
            if(codeLayout != null) {
                i = R.id.tv_code1;
                TextView code1 = ViewBindings.findChildViewById(view, i);
                if(code1 != null) {
                    i = R.id.tv_code2;
                    TextView code2 = ViewBindings.findChildViewById(view, i);
                    if(code2 != null) {
                        i = R.id.tv_code3;
                        TextView code3 = ViewBindings.findChildViewById(view, i);
                        if(code3 != null) {
                            i = R.id.tv_code4;
                            TextView code4 = ViewBindings.findChildViewById(view, i);
                            if(code4 != null) {
                                // Lines are checked after all four cells, so a layout missing both
                                // tv_code2 and v1 reports tv_code2.
                                i = R.id.v1;
                                View line1 = ViewBindings.findChildViewById(view, i);
                                if(line1 != null) {
                                    i = R.id.v2;
                                    View line2 = ViewBindings.findChildViewById(view, i);
                                    if(line2 != null) {
                                        i = R.id.v3;
                                        View line3 = ViewBindings.findChildViewById(view, i);
                                        if(line3 != null) {
                                            i = R.id.v4;
                                            View line4 = ViewBindings.findChildViewById(view, i);
                                            if(line4 != null) {
                                                // Reached only when all ten lookups returned
                                                // non-null; view is cast here and stored as
                                                // rootView.
                                                return new LoginViewSecureCodeBinding((RelativeLayout)view, editCode, codeLayout, code1, code2, code3, code4, line1, line2, line3, line4);
                                            }
                                            else {
                                                // Each else branch builds the same message from
                                                // getResourceName of the current i; for example, a
                                                // missing v4 yields text ending in the resource name
                                                // of v4.
                                                missingId = view.getResources().getResourceName(i);
                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                            }
                                        }
                                        else {
                                            missingId = view.getResources().getResourceName(i);
                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                        }
                                    }
                                    else {
                                        missingId = view.getResources().getResourceName(i);
                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                    }
                                }
                                else {
                                    missingId = view.getResources().getResourceName(i);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                }
                            }
                            else {
                                missingId = view.getResources().getResourceName(i);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                            }
                        }
                        else {
                            missingId = view.getResources().getResourceName(i);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        }
                    }
                    else {
                        missingId = view.getResources().getResourceName(i);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    }
                }
                else {
                    missingId = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
            }
            else {
                missingId = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        else {
            missingId = view.getResources().getResourceName(i);
            // The outermost branch fires when et_code itself is absent, and no other lookups are
            // attempted.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    @NonNull
    public static LoginViewSecureCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout parameters, with attachToRoot false. Adding to parent
        // happens below and needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.login_view_secure_code, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The freshly inflated root goes through the same checks as an externally supplied view.
        return bind(view);
    }
}
