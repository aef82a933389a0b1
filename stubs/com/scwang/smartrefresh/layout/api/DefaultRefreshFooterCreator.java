/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: the members the
 * app calls, written from its callers (see SmartRefreshLayout).
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Makes the footer of every layout that has none of its own. */
public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
