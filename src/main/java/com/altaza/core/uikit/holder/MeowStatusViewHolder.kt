/*
 * Binds a HintInfo into the optional icon and message views. When a listener was given, it also
 * makes the whole row report that hint on tap.
 */
package com.altaza.core.uikit.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.torrato.core.uikit.R
import hint.HintInfo

/**
 * The status row of a list (empty or error): the empty-data layout showing a [HintInfo]'s icon and
 * message. With a [listener], a tap on the row reports the hint, which the lists use to reload.
 */
open class MeowStatusViewHolder<T>(
    val binding: ViewBinding,
    private val listener: ItemClickListener<*>? = null
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * findViewById may return null, so a layout without these ids binds only the views it has.
     */
    private val icon: ImageView? = binding.root.findViewById(R.id.iv_photo_empty)
    private val message: TextView? = binding.root.findViewById(R.id.tv_photo_empty)

    fun bindHint(hint: HintInfo?) {
        // A null hint binds as HintInfo.EMPTY, which is also what a tap then reports.
        val info = hint ?: HintInfo.EMPTY
        icon?.let {
            it.visibility = if (info.iconRes != 0) View.VISIBLE else View.GONE
            if (info.iconRes != 0) it.setImageResource(info.iconRes)
        }
        message?.let {
            it.visibility = if (info.message.isNullOrEmpty()) View.GONE else View.VISIBLE
            it.text = info.message
        }
        if (listener != null) {
            @Suppress("UNCHECKED_CAST")
            val l = listener as ItemClickListener<Any?>
            // Set again on every bind; the position is read at tap time, so it follows later moves
            // of the row.
            itemView.setOnClickListener { l.onItemClick(bindingAdapterPosition, info) }
        }
    }
}
