/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: the members the
 * app calls, written from its callers (see SmartRefreshLayout).
 */
package com.scwang.smartrefresh.layout.api;

/** The layout's side handed to headers and footers when they are set up. */
public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
