/*
 * Both companion functions throw NullPointerException for any argument, null or not, and never
 * return a value.
 */
package com.torrato.core.uikit.view.recycleview

import pageitem.PageItemOptions
import pageitem.PageItemProvider

class UiKitRecyclerViewPage {

    companion object {
        @JvmStatic
        fun getItemOptions(page: UiKitRecyclerViewPage?): PageItemOptions {
            throw NullPointerException()
        }

        @JvmStatic
        fun getItemProvider(page: UiKitRecyclerViewPage?): PageItemProvider {
            throw NullPointerException()
        }
    }
}
