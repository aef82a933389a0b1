/*
 * Binds the fragment_meow_con_game_news layout: a LinearLayout root with a button, a RecyclerView
 * and a UiKitRefreshLayout among its descendants. inflate builds the tree, and bind finds the
 * three children by id in a fixed order, throwing NullPointerException that names the first one
 * missing.
 */
package com.altaza.msg.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altaza.msg.list.R;
import com.torrato.core.uikit.view.UiKitRefreshLayout;

public final class FragmentMeowConGameNewsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button btnGoGame;
    /**
     * container and rootView refer to the same LinearLayout; bind passes it for both.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final UiKitRefreshLayout refreshView;

    public FragmentMeowConGameNewsBinding(@NonNull LinearLayout rootView, @NonNull Button btnGoGame,
            @NonNull LinearLayout container, @NonNull RecyclerView recyclerView,
            @NonNull UiKitRefreshLayout refreshView) {
        this.rootView = rootView;
        this.btnGoGame = btnGoGame;
        this.container = container;
        this.recyclerView = recyclerView;
        this.refreshView = refreshView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeowConGameNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The false flag keeps the inflater from attaching; parent only supplies layout params,
        // and the addView below does the attaching.
        View view = inflater.inflate(R.layout.fragment_meow_con_game_news, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentMeowConGameNewsBinding bind(@NonNull View rootView) {
        int id = R.id.msg_btn_go_game;
        Button btnGoGame = ViewBindings.findChildViewById(rootView, id);
        if (btnGoGame != null) {
            // The root is cast only after the button is found, so a missing button is reported
            // before a wrong root type.
            LinearLayout container = (LinearLayout) rootView;
            id = R.id.view_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                // The refresh layout is found with view_refresh_view, not msg_refresh_view, so the
                // layout must use that id.
                id = R.id.view_refresh_view;
                UiKitRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
                if (refreshView != null) {
                    return new FragmentMeowConGameNewsBinding(container, btnGoGame, container, recyclerView,
                            refreshView);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
