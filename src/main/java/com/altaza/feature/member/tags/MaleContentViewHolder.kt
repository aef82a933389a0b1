/*
 * Holds the nested RecyclerView found in an item view, or null when the layout lacks it.
 */
package com.altaza.feature.member.tags

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.member.tags.R

class MaleContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val recyclerView: RecyclerView? = itemView.findViewById(R.id.recycler)
}
