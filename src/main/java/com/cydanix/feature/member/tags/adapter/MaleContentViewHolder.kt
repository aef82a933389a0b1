/*
 * Holds one content row; recyclerView is null when the inflated layout has no view with that id.
 */
package com.cydanix.feature.member.tags.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.member.tags.R

class MaleContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val recyclerView: RecyclerView? = itemView.findViewById(R.id.recycler)
}
