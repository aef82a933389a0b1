/*
 * Adapter that shows header items first and then one row per entry of a data list, where each
 * row's behaviour comes from an item-type object that a subclass supplies by data position.
 * Headers sit in a SparseArray keyed by their view type. Each data row's view type is the hash
 * code of its item-type class, and the first instance seen for that code is cached so that view
 * creation can find it later. The adapter sets full-width spans for headers and wide rows in grid
 * and staggered layouts. It builds each ViewHolder by reflection from the item type's generic
 * argument.
 */
package com.torrato.core.uikit.view.recycleview.adapter

import android.content.Context
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.runtime.getLogger
import app.recycler.UiKitRecyclerItemType
import java.lang.ref.WeakReference
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class UiKitRecyclerViewAdapter(
    var context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val logTag = UiKitRecyclerViewAdapter::class.java.name
    private var headerTypeOffset = 1_000_000
    private var footerTypeOffset = 2_000_000
    private var dataItems: ArrayList<Any> = ArrayList()
    /**
     * Keys are view types. Because SparseArray keeps keys in ascending order, header position N is
     * the entry at index N, not the Nth header added.
     */
    private var headerItems = SparseArray<UiKitRecyclerItemType<*, out RecyclerView.ViewHolder>>()
    /**
     * Filled only by getItemViewType, so onCreateViewHolder can resolve a data view type only
     * after getItemViewType has produced it. Only the first instance of each item-type class is
     * stored, so all rows of that class create views through that one instance.
     */
    protected var cachedItemTypes = SparseArray<UiKitRecyclerItemType<*, out RecyclerView.ViewHolder>>()
    protected var layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Held weakly so the adapter does not keep the RecyclerView alive. It is cleared on detach,
     * after which getRecyclerView returns null.
     */
    private var recyclerViewRef: WeakReference<RecyclerView>? = null

    /**
     * Receives a data position, with the header count already subtracted. Returning null makes the
     * row a HiddenItemType.
     */
    abstract fun provideItemType(position: Int) : UiKitRecyclerItemType<*, out RecyclerView.ViewHolder>?

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView)  {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerViewRef?.clear()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerViewRef = WeakReference(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            val gridLayoutManager = layoutManager as GridLayoutManager
            val spanCount = gridLayoutManager.spanCount
            // Headers span the full width. A data row uses its item type's span size, and any
            // value of zero or less means full width. For example, with spanCount 3, a span size
            // of 1 gives 1 and a span size of 0 gives 3. Positions with no item type also get full
            // width.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    if (isHeaderPosition(position)) { //header
                        return spanCount
                    } else {
                        val dataPosition = position - getHeaderCount()
                        if ((dataItems?.size ?: 0) > dataPosition) {
                            val uiKitItemType = getItemTypeAt(dataPosition)
                            if (uiKitItemType != null) {
                                val spanSize = uiKitItemType.getSpanSize()
                                return if (spanSize <= 0) spanCount else spanSize
                            }
                        }
                        return spanCount
                    }
                }
            }
        }
    }

    fun getHeaderCount() = headerItems.size()

    /**
     * Headers always take the first getHeaderCount() adapter positions; with 2 headers, positions
     * 0 and 1 are headers.
     */
    fun isHeaderPosition(position: Int) : Boolean = position in 0 until headerItems.size()

    /**
     * Headers plus data rows; for example, 2 headers and 5 items give 7.
     */
    override fun getItemCount() = (dataItems?.size ?: 0) + getHeaderCount()

    override fun getItemViewType(position: Int) : Int {
        if (isHeaderPosition(position)) {
            getLogger().d(logTag, "getItemViewType:: header type=${headerItems.keyAt(position)}")
            return headerItems.keyAt(position)
        } else {
            // Converts the adapter position to a data position. A null item type becomes a
            // HiddenItemType, so a view type is always produced.
            val uiKitItemType = getItemTypeOrEmpty(position - getHeaderCount())
            // All instances of the same item-type class share one view type and so share recycled
            // holders.
            val typeCode = uiKitItemType::class.java.hashCode()
            if (cachedItemTypes.indexOfKey(typeCode) < 0) {
                cachedItemTypes.put(typeCode, uiKitItemType)
            }
            getLogger().d(logTag, "getItemViewType:: item type=$typeCode")
            return typeCode
        }
    }

    private fun getItemTypeOrEmpty(position: Int) : UiKitRecyclerItemType<*, out RecyclerView.ViewHolder> {
        val uiKitItemType = (provideItemType(position)) ?: kotlin.run {
            Log.e(logTag, "getItemViewItem:: $position dataitem is null")
            HiddenItemType()
        }
        return uiKitItemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (isHeaderPosition(position)) {
            val headerPosition = position
            // Headers are bound with their adapter position, while data rows below get their data
            // position.
            headerItems.valueAt(headerPosition)?.let {
                @Suppress("UNCHECKED_CAST")
                val uiKitItemType = it as UiKitRecyclerItemType<*, RecyclerView.ViewHolder>
                // Called on every bind, before bindViewHolder, so the item type can reach this
                // adapter during binding.
                uiKitItemType.onAdapterAttached(this)
                uiKitItemType.bindViewHolder(holder, headerPosition)
                getLogger().d(logTag, "onBindViewHolder:: header position=$position dataItem= ${uiKitItemType.javaClass.simpleName}")
            }
        } else {
            val itemPosition = position - getHeaderCount()
            val uiKitItemType = getItemTypeAt(itemPosition)
            uiKitItemType?.onAdapterAttached(this)
            uiKitItemType?.bindViewHolder(holder, itemPosition)
            getLogger().d(logTag, "onBindViewHolder:: item itemPosition=$itemPosition position =$position dataItem= ${uiKitItemType?.javaClass?.simpleName}")
        }
    }

    fun getItemTypeAt(position: Int): UiKitRecyclerItemType<*, RecyclerView.ViewHolder>? {
        // Only positions inside the data list reach provideItemType. For example, with 5 items,
        // data position 5 or -1 returns null. Each call asks provideItemType again instead of
        // reading a cache.
        if (position in 0 until (dataItems?.size ?: 0)) {
            return getItemTypeOrEmpty(position) as UiKitRecyclerItemType<*, RecyclerView.ViewHolder>
        }
        return null
    }

    fun getDataItems() : ArrayList<Any> = dataItems

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Header keys are checked first; any other view type must already be in cachedItemTypes.
        val dataItem = if (headerItems.indexOfKey(viewType) >= 0) {
            headerItems.get(viewType)
        } else {
            cachedItemTypes.get(viewType)
        }
        // A view from createView takes priority. Otherwise the layout resource is inflated, and a
        // negative resource is only logged, not replaced.
        val itemView = dataItem?.createView(parent) ?: run {
            val layoutRes = dataItem.getItemLayoutRes()
            if (layoutRes < 0) {
                getLogger().e(logTag, "dataItem:${dataItem.javaClass.name} must override getItemView or getItemLayoutRes")
            }
            layoutInflater.inflate(layoutRes, parent, false)
        }
        getLogger().d(logTag, "onCreateViewHolder:: viewType=$viewType dataItem= ${dataItem?.javaClass?.simpleName}")
        val dataItemClass = dataItem.javaClass
        return createViewHolderInternal(dataItemClass, itemView)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        getRecyclerView()?.let { recyclerView ->
            val position = recyclerView.getChildAdapterPosition(holder.itemView)
            val isHeaderPos = isHeaderPosition(position)
            if (isHeaderPos) {
                (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.setFullSpan(true)
                return
            }
            // A position outside the data list ends the method with no callback.
            val uiKitItemType = getItemTypeAt(position - getHeaderCount()) ?: return
            val layoutParams = holder.itemView.layoutParams
            if (layoutParams != null && layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                // Relies on staggered layout params meaning the layout manager is a
                // StaggeredGridLayoutManager.
                val staggeredGridLayoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
                if (isHeaderPos) {
                    layoutParams.setFullSpan(true)
                    return
                } else {
                    val spanSize = uiKitItemType.getSpanSize()
                    // Only a span size exactly equal to spanCount gives full span. Unlike the grid
                    // lookup, a span size of zero or less leaves the row single-span.
                    if (spanSize == staggeredGridLayoutManager.spanCount) {
                        layoutParams.setFullSpan(true)
                    }
                }
            }
            getLogger().d(logTag, "onViewAttachedToWindow::position= $position ")
            uiKitItemType.onViewAttached(holder)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // When the holder has no adapter position (-1), the header check fails, the data position
        // is negative, getItemTypeAt returns null and no callback runs.
        val position = holder.adapterPosition
        if (isHeaderPosition(position)) {
            headerItems.valueAt(position)?.let {
                @Suppress("UNCHECKED_CAST")
                val uiKitItemType = it as UiKitRecyclerItemType<*, RecyclerView.ViewHolder>
                uiKitItemType.onViewDetached(holder)
            }
            getLogger().d(logTag, "onViewDetachedFromWindow:: header position = $position ")
        } else {
            val itemPosition = position - getHeaderCount()
            val uiKitItemType = getItemTypeAt(itemPosition)
            if (uiKitItemType != null) {
                uiKitItemType.onViewDetached(holder)
                getLogger().d(logTag, "onViewDetachedFromWindow:: item itemPosition = $itemPosition type=${uiKitItemType.javaClass}")
            }
        }
    }

    /**
     * Null before the first attach, after detach, or once the RecyclerView has been collected.
     */
    fun getRecyclerView() = recyclerViewRef?.get()

    // Instantiates the ViewHolder class given as a generic argument of the item type, falling back to a plain holder.
    private fun createViewHolderInternal(
        dataItemClass: Class<UiKitRecyclerItemType<*, out RecyclerView.ViewHolder>>,
        itemView: View
    ): RecyclerView.ViewHolder {
        // Only the direct superclass is inspected. Its first type argument that is a concrete
        // ViewHolder class with a public View constructor is used. A class reached through an
        // untyped intermediate superclass, or a type variable, falls through to the plain holder.
        val type: Type? = dataItemClass.genericSuperclass
        if (type is ParameterizedType) {
            val actualTypeArguments = type.actualTypeArguments
            for (argType in actualTypeArguments) {
                if (argType is Class<*> && RecyclerView.ViewHolder::class.java.isAssignableFrom(argType)) {
                    try {
                        val constructor =
                            (argType as Class<RecyclerView.ViewHolder>).getConstructor(View::class.java)
                        return constructor.newInstance(itemView)
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                }
            }
        }
        return object : RecyclerView.ViewHolder(itemView) {}
    }

    /**
     * Stands in for rows whose item type is null: a GONE TextView with an empty bind, so the row
     * takes no visible space.
     */
    class HiddenItemType : UiKitRecyclerItemType<String, RecyclerView.ViewHolder>("") {
        override fun createView(parent: ViewGroup): View {
            return TextView(parent.context).apply {
                visibility = View.GONE
            }
        }
        override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        }
    }
}
