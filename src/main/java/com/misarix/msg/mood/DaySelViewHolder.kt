/*
 * Binds a Bounds value to a selected-day row. top sets the icon background, right loads the icon
 * image, and left is shown as the day text.
 */
package com.misarix.msg.mood

import androidx.recyclerview.widget.RecyclerView

import app.image.GlideImageLoader

import app.stats.Bounds

import com.misarix.msg.mood.databinding.MsgItemMoodDaySelectBinding

class DaySelViewHolder(val binding: MsgItemMoodDaySelectBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(bean: Bounds) {
        GlideImageLoader.setBackground(binding.dayIcon, bean.top)
        GlideImageLoader.loadResource(binding.dayIcon, bean.right)
        // left goes through toString, so whatever its type, the text is its string form.
        binding.dayText.text = bean.left.toString()
    }


}
