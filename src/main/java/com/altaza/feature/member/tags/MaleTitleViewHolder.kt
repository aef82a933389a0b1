/*
 * Holds the title TextView found in an item view, or null when the layout lacks it.
 */
package com.altaza.feature.member.tags

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.member.tags.R

class MaleTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView? = itemView.findViewById(R.id.tv_title)
}
