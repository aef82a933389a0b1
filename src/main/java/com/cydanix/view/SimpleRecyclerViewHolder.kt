package com.cydanix.view

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

abstract class SimpleRecyclerViewHolder<T> protected constructor() : RecyclerView.ViewHolder(null!!) {

    /**
     * The base body does nothing; overrides must still call super.
     */
    @CallSuper
    open fun bindItem(t: T, i: Int) {
    }

}
