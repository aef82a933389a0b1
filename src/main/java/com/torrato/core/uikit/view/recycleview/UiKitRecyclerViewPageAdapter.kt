/*
 * Every provideItemType call throws NullPointerException from getItemProvider, so the two calls
 * after it and the null return are not reached.
 */
package com.torrato.core.uikit.view.recycleview

import androidx.recyclerview.widget.RecyclerView
import com.torrato.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter
import app.recycler.UiKitRecyclerItemType

class UiKitRecyclerViewPageAdapter protected constructor() : UiKitRecyclerViewAdapter(null) {
    override fun provideItemType(position: Int): UiKitRecyclerItemType<*, out RecyclerView.ViewHolder>? {
        UiKitRecyclerViewPage.getItemProvider(null)
        UiKitRecyclerViewPage.getItemOptions(null)
        return null
    }
}
