/*
 * Base holder that receives an item and its position, and requires overrides to call super.
 */
package com.cydanix.view

import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

abstract class SimpleRecyclerViewHolder<T> protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @CallSuper
    open fun bindItem(t: T, i: Int) {
    }

}
