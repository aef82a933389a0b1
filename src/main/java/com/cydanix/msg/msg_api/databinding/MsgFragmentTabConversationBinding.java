/*
 * Gives typed access to the tabbed conversation layout, a UiKitTabLayout and a ViewPager under a
 * ConstraintLayout root. inflate builds R.layout.msg_fragment_tab_conversation, attaches it to a
 * parent if asked, and hands the root to bind. bind resolves tabLayout before viewPage. The first
 * id it cannot find ends binding with a NullPointerException naming it.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.torrato.core.uikit.view.UiKitTabLayout;
import com.cydanix.msg.msg_api.R;

public final class MsgFragmentTabConversationBinding implements ViewBinding {
    @NonNull
    public final UiKitTabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final ConstraintLayout rootLayout;

    public MsgFragmentTabConversationBinding(@NonNull ConstraintLayout rootView,
            @NonNull UiKitTabLayout tabLayout,
            @NonNull ViewPager viewPager) {
        this.rootLayout = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static MsgFragmentTabConversationBinding bind(@NonNull View view) {
        int id;
        // Each break missingId jumps past the return to the throw below.
        missingId: {
        id = R.id.tabLayout;
        UiKitTabLayout tabLayout = ViewBindings.findChildViewById(view, id);
        if (tabLayout == null) {
            break missingId;
        }
        // The resource id is viewPage, so the layout must use exactly that id for the pager.
        id = R.id.viewPage;
        ViewPager viewPager = ViewBindings.findChildViewById(view, id);
        if (viewPager == null) {
            break missingId;
        }

        // Cast to ConstraintLayout happens only after both lookups succeed.
        return new MsgFragmentTabConversationBinding((ConstraintLayout) view, tabLayout, viewPager);
        }
        // Example: if tabLayout is missing, id still equals R.id.tabLayout, so the message names
        // tabLayout and viewPage is never looked up.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MsgFragmentTabConversationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.msg_fragment_tab_conversation, parent, false);
        // parent must be non-null here, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
