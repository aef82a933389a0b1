/*
 * Binds a Bounds value to an unselected-day row exactly as DaySelViewHolder does. The only
 * difference is the binding type it holds.
 */
package com.misarix.msg.mood

import androidx.recyclerview.widget.RecyclerView

import app.image.GlideImageLoader

import app.stats.Bounds

import com.misarix.msg.mood.databinding.MsgItemMoodDayUnselectBinding

class DayUnSelViewHolder(val binding: MsgItemMoodDayUnselectBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(bean: Bounds) {
        GlideImageLoader.setBackground(binding.dayIcon, bean.top)
        // Both calls target the same dayIcon view: top supplies its background and right the image
        // loaded into it.
        GlideImageLoader.loadResource(binding.dayIcon, bean.right)
        binding.dayText.text = bean.left.toString()
    }


}
