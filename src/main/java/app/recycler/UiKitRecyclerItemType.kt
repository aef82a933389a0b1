/*
 * Base type for a RecyclerView item. It holds the item's data and the adapter passed to
 * onAdapterAttached. Subclasses can supply their view through createView or a layout resource, and
 * can set the span size and view type and use the attach and detach hooks. Each subclass must
 * implement bindViewHolder.
 */
package app.recycler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrato.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter

abstract class UiKitRecyclerItemType<DATA, VH : RecyclerView.ViewHolder> (    data: DATA) {
    val typeName: String

    var adapter: UiKitRecyclerViewAdapter? = null
        private set

    var data: DATA = data
        private set

    init {
        // This is the base class name, so typeName is the same for every subclass.
        typeName = UiKitRecyclerItemType::class.java.name
    }

    /**
     * 视图类型: 相同类型视图可在 [RecyclerView.Adapter]  复用
     */
    open val viewType: Int
        get() = -1
    open fun getSpanSize(): Int {
        return 0
    }

    fun onAdapterAttached(adapter: UiKitRecyclerViewAdapter) {
        this.adapter = adapter
    }

    open fun createView(parent: ViewGroup): View? {
        return null
    }

    open fun getItemLayoutRes(): Int = -1

    open fun onViewAttached(holder: VH) {
    }

    open fun onViewDetached(holder: VH) {
    }

    abstract fun bindViewHolder(holder: VH, position: Int)
}
