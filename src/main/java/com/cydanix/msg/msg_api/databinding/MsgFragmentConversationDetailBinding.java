/*
 * Gives typed access to the views of the conversation-detail layout: the title bar, message list,
 * input box, hint banners, loading view and logout stub. inflate builds
 * R.layout.msg_fragment_conversation_detail, attaches it to a parent if asked, and passes the root
 * to bind. bind looks up every required id under that root. Only when all of them are found does
 * it call the constructor once. If any id is missing, binding stops with a NullPointerException
 * that names that id. The root view is stored twice, as rootLayout and as parentLayout.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrato.core.uikit.view.UiKitLoadingView;
import com.cydanix.msg.msg_api.R;
import com.cydanix.msg.msg_api.view.MeowTitleBarView;
import com.cydanix.msg.msg_api.view.MessageInputView;

public final class MsgFragmentConversationDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout achLayout;

    @NonNull
    public final ImageView achImage;

    @NonNull
    public final MeowTitleBarView titleBarView;

    @NonNull
    public final TextView achText;

    @NonNull
    public final FrameLayout chatContentLayout;

    @NonNull
    public final View coverView;

    @NonNull
    public final LinearLayout conversationListLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * When built by bind, this holds the same object as rootLayout, because bind passes the cast
     * root view into both constructor slots.
     */
    @NonNull
    public final RelativeLayout parentLayout;

    @NonNull
    public final UiKitLoadingView loadingView;

    @NonNull
    public final MessageInputView messageInputView;

    @NonNull
    public final ImageView reportHintCloseImage ;

    @NonNull
    public final RelativeLayout reportHintLayout ;

    @NonNull
    public final ImageView riskCloseImage ;

    @NonNull
    public final RelativeLayout riskHintLayout ;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout ;

    @NonNull
    public final TextView opinionText ;

    @NonNull
    public final TextView reportHintText ;

    @NonNull
    public final TextView riskHintText ;

    /**
     * A ViewStub removes itself from the hierarchy once it inflates its layout. After that, this
     * reference no longer points into the visible tree.
     */
    @NonNull
    public final ViewStub logoutStub ;

    @NonNull
    public final ImageView mountBgImage;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Stores each argument in its field. Arguments are matched only by position, and several share
     * a type, such as the four ImageViews, the four RelativeLayouts and the four TextViews. A
     * swapped argument therefore compiles but wires a field to the wrong view.
     */
    public MsgFragmentConversationDetailBinding(@NonNull RelativeLayout rootView,
                                                 @NonNull ImageView mountBgImage,
                                                 @NonNull ImageView reportHintCloseImage ,
                                                 @NonNull ImageView riskCloseImage ,
                                                 @NonNull FrameLayout chatContentLayout,
                                                 @NonNull RelativeLayout parentLayout,
                                                 @NonNull LinearLayout conversationListLayout,
                                                 @NonNull UiKitLoadingView loadingView,
                                                 @NonNull MessageInputView messageInputView,
                                                 @NonNull FrameLayout achLayout,
                                                 @NonNull ImageView achImage,
                                                 @NonNull MeowTitleBarView titleBarView,
                                                 @NonNull TextView achText,
                                                 @NonNull View coverView,
                                                 @NonNull RecyclerView recyclerView,
                                                 @NonNull RelativeLayout reportHintLayout ,
                                                 @NonNull RelativeLayout riskHintLayout ,
                                                 @NonNull SwipeRefreshLayout swipeRefreshLayout ,
                                                 @NonNull TextView opinionText ,
                                                 @NonNull TextView reportHintText ,
                                                 @NonNull TextView riskHintText ,
                                                 @NonNull ViewStub logoutStub ) {
        this.rootLayout = rootView;
        this.achLayout = achLayout;
        this.achImage = achImage;
        this.titleBarView = titleBarView;
        this.achText = achText;
        this.chatContentLayout = chatContentLayout;
        this.coverView = coverView;
        this.conversationListLayout = conversationListLayout;
        this.recyclerView = recyclerView;
        this.mountBgImage = mountBgImage;
        this.parentLayout = parentLayout;
        this.loadingView = loadingView;
        this.messageInputView = messageInputView;
        this.reportHintCloseImage  = reportHintCloseImage ;
        this.reportHintLayout  = reportHintLayout ;
        this.riskCloseImage  = riskCloseImage ;
        this.riskHintLayout  = riskHintLayout ;
        this.swipeRefreshLayout  = swipeRefreshLayout ;
        this.opinionText  = opinionText ;
        this.reportHintText  = reportHintText ;
        this.riskHintText  = riskHintText ;
        this.logoutStub  = logoutStub ;
    }

    @NonNull
    public static MsgFragmentConversationDetailBinding bind(@NonNull View view) {
        // id always holds the most recently attempted id. After a break it names the view that was
        // not found.
        int id;
        // Every break missingId skips the return at the end of this block and falls through to the
        // exception below it.
        missingId: {
        // findChildViewById searches under view and returns null when nothing carries the id. Each
        // view here is required, so a null ends binding at once.
        id = R.id.iv_mount_bg;
        ImageView mountBgImage = ViewBindings.findChildViewById(view, id);
        if (mountBgImage == null) {
            break missingId;
        }

        id  = R.id.iv_report_hint_close;
        ImageView reportHintCloseImage  = ViewBindings.findChildViewById(view, id);
        if (reportHintCloseImage  == null) {
            break missingId;
        }

        id  = R.id.iv_risk_close;
        ImageView riskCloseImage  = ViewBindings.findChildViewById(view, id);
        if (riskCloseImage  == null) {
            break missingId;
        }
        id = R.id.layout_chat_content;
        FrameLayout chatContentLayout = ViewBindings.findChildViewById(view, id);
        if (chatContentLayout == null) {
            break missingId;
        }
        // The root itself becomes parentLayout and later rootLayout. This cast throws
        // ClassCastException if the layout root is not a RelativeLayout, before the remaining ids
        // are checked.
        RelativeLayout parentLayout = (RelativeLayout) view;
        id = R.id.ll_conversation_list;
        LinearLayout conversationListLayout = ViewBindings.findChildViewById(view, id);
        if (conversationListLayout == null) {
            break missingId;
        }
        id = R.id.loading;
        UiKitLoadingView loadingView = ViewBindings.findChildViewById(view, id);
        if (loadingView == null) {
            break missingId;
        }
        id = R.id.messageInputView;
        MessageInputView messageInputView = ViewBindings.findChildViewById(view, id);
        if (messageInputView == null) {
            break missingId;
        }
        id = R.id.msg_fl_ach;
        FrameLayout achLayout = ViewBindings.findChildViewById(view, id);
        if (achLayout == null) {
            break missingId;
        }
        id = R.id.msg_iv_ach;
        ImageView achImage = ViewBindings.findChildViewById(view, id);
        if (achImage == null) {
            break missingId;
        }
        id = R.id.msg_layout_title;
        MeowTitleBarView titleBarView = ViewBindings.findChildViewById(view, id);
        if (titleBarView == null) {
            break missingId;
        }
        id = R.id.msg_tv_ach;
        TextView achText = ViewBindings.findChildViewById(view, id);
        if (achText == null) {
            break missingId;
        }
        id = R.id.msg_view_cover;
        View coverView = ViewBindings.findChildViewById(view, id);
        if (coverView == null) {
            break missingId;
        }
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            break missingId;
        }

        id  = R.id.rl_report_hint;
        RelativeLayout reportHintLayout  = ViewBindings.findChildViewById(view, id);
        if (reportHintLayout  == null) {
            break missingId;
        }

        id  = R.id.rl_risk_hint;
        RelativeLayout riskHintLayout  = ViewBindings.findChildViewById(view, id);
        if (riskHintLayout  == null) {
            break missingId;
        }

        id  = R.id.swipeRefreshLayout;
        SwipeRefreshLayout swipeRefreshLayout  = ViewBindings.findChildViewById(view, id);
        if (swipeRefreshLayout  == null) {
            break missingId;
        }

        id  = R.id.tv_opinion;
        TextView opinionText  = ViewBindings.findChildViewById(view, id);
        if (opinionText  == null) {
            break missingId;
        }

        id  = R.id.tv_report_hint;
        TextView reportHintText  = ViewBindings.findChildViewById(view, id);
        if (reportHintText  == null) {
            break missingId;
        }

        id  = R.id.tv_risk_hint;
        TextView riskHintText  = ViewBindings.findChildViewById(view, id);
        if (riskHintText  == null) {
            break missingId;
        }

        // An inflated ViewStub has already replaced itself, so it can no longer be found. Binding
        // a tree whose stub was inflated therefore fails with this id.
        id  = R.id.view_stub_logout;
        ViewStub logoutStub  = ViewBindings.findChildViewById(view, id);
        if (logoutStub  == null) {
            break missingId;
        }

        // parentLayout fills both the rootView and parentLayout slots, so getRoot() and the
        // parentLayout field return the same view.
        return new MsgFragmentConversationDetailBinding(parentLayout, mountBgImage, reportHintCloseImage ,riskCloseImage ,chatContentLayout, parentLayout, conversationListLayout, loadingView, messageInputView, achLayout, achImage, titleBarView, achText, coverView, recyclerView, reportHintLayout ,riskHintLayout ,swipeRefreshLayout ,opinionText ,reportHintText ,riskHintText ,logoutStub );
        }
        // Example: if R.id.loading is absent, id still equals R.id.loading here. getResourceName
        // then yields a name of the form package:id/loading, which ends the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MsgFragmentConversationDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false with the parent lets the parent supply layout params without adding the
        // view. Attaching is then done explicitly below, so this call always returns the inflated
        // root itself.
        View root = inflater.inflate(R.layout.msg_fragment_conversation_detail, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the view is attached. A missing id therefore throws with the root
        // already added to parent.
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root that bind received, which is the same object as parentLayout.
        return rootLayout;
    }
}
