/*
 * Shows each entry of the public items list by passing it and its position to a holder. Changing
 * items does not notify the view.
 */
package com.cydanix.view

import androidx.recyclerview.widget.RecyclerView

abstract class SimpleRecyclerViewAdapter<T> : RecyclerView.Adapter<SimpleRecyclerViewHolder<T>>() {

    val items: ArrayList<T> = ArrayList()


    override fun onBindViewHolder(holderRecycler: SimpleRecyclerViewHolder<T>, i: Int) {
        holderRecycler.bindItem(items[i], i)
    }


    override fun getItemCount(): Int {
        return items.size
    }
}
