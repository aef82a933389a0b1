/*
 * Binds a layout whose root view is itself the tag TextView, so rootView and tagText are the same
 * object. inflate inflates without attaching, optionally adds the view to the parent, and then
 * hands it to bind, which performs the cast and builds the binding.
 */
package com.torrato.profile.databinding;

import com.torrato.profile.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;


public final class MeowProfileItemTagBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;
    @NonNull
    public final TextView tagText;

    public MeowProfileItemTagBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.tagText = textView;
    }

    @NonNull
    public static MeowProfileItemTagBinding bind(@NonNull View rootView) {
        // A null root throws a NullPointerException with the message rootView, and a root of any
        // type other than TextView throws a ClassCastException on the cast.
        if (rootView != null) {
            TextView textView = (TextView) rootView;
            return new MeowProfileItemTagBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static MeowProfileItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the new view itself rather than
        // the parent, which bind needs. Passing attachToParent true with a null parent fails at
        // addView.
        View view = inflater.inflate(R.layout.meow_profile_item_tag, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }
}
