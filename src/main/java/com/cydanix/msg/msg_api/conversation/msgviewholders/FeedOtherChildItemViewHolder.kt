/*
 * Binds one food entry into a nested list cell: iconUrl as the icon with localIconPath as its
 * background, localEffectPath as the quality overlay, and a count badge.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import androidx.recyclerview.widget.RecyclerView
import com.altaza.cocos.bean.PetFoodBean
import com.torrato.core.uikit.R
import com.cydanix.msg.msg_api.databinding.MsgChildItemFeedOtherBinding
import app.image.GlideImageLoader

class FeedOtherChildItemViewHolder(val binding: MsgChildItemFeedOtherBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: PetFoodBean){
        GlideImageLoader.loadUrlWithOptions(binding.msgIvFeedIcon, item.iconUrl ?: "")
        GlideImageLoader.setBackground(binding.msgIvFeedIcon, item.localIconPath)
        GlideImageLoader.loadUrlWithOptions(binding.msgIvFeedQuality, item.localEffectPath)
        GlideImageLoader.setBackgroundRes(binding.msgTvFeedCount, R.drawable.msg_bg_item_count)
        // The count is written after an "x", so a count of 3 shows "x3".
        binding.msgTvFeedCount.text = "x${item.count}"
    }
}
