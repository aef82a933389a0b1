/*
 * Shows a read-only list of tags as chips, each with the tag's name in white text on the tag's own
 * color with zero stroke width. A null list shows no items, and a missing name or color falls back
 * to empty text or the default color.
 */
package com.cydanix.feature.member.tags.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import base.core.ui.common.ext.dp
import com.cydanix.feature.member.tags.bean.UserTag
import com.cydanix.feature.member.tags.databinding.ColorTagsItemContentBinding

class ColorTagListAdapter(private val tags: List<UserTag>?) :
    RecyclerView.Adapter<ColorTagListAdapter.TagContentHolder>() {

    override fun onBindViewHolder(holder: TagContentHolder, position: Int) {
        val tag = tags?.getOrNull(position)
        holder.binding.root.tag = position to tag
        holder.binding.tagText.apply {
            text = tag?.tag_name ?: ""
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
            // malformed tag_color fails the bind.
            val color = tag?.tag_color ?: "#EE7080"
            setNormalBackgroundColor(Color.parseColor(color))
            setStateStrokeWidth(0.dp, 0.dp, 0.dp)
            setTextColor(Color.WHITE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagContentHolder {
        return TagContentHolder(ColorTagsItemContentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        // A null list reports zero items, so onBindViewHolder runs only for positions inside the
        // list.
        return tags?.size ?: 0
    }

    inner class TagContentHolder(val binding: ColorTagsItemContentBinding) : RecyclerView.ViewHolder(binding.root)


}
