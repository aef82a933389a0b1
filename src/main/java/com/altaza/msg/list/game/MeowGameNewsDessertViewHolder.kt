/*
 * Dessert-style game-news row. It reuses the core binding over its own root. It swaps the member
 * avatar for the category image, shows the preview text and forwards clicks, and it leaves the
 * online badge untouched.
 */
package com.altaza.msg.list.game

import android.view.View
import app.image.GlideImageLoader
import com.altaza.core.uikit.holder.ItemClickListener
import com.altaza.msg.list.R
import com.altaza.msg.list.databinding.HolderMeowGameNewsDessertBinding
import com.altaza.msg.list.databinding.HolderViewGameNewsCoreBinding
import com.torrato.core.common.listeners.NoDoubleClickListener
import conversation.ConversationItem

class MeowGameNewsDessertViewHolder(
    private val viewBinding: HolderMeowGameNewsDessertBinding, private val onItemClickListener: ItemClickListener<ConversationItem>
) : MeowGameCoreViewHolder(HolderViewGameNewsCoreBinding.bind(viewBinding.root), onItemClickListener) {


    override fun bindItem(data: GameNewsItem) {
        super.bindItem(data)
        // Runs after super.bindItem, so it overwrites the member avatar with the category image.
        GlideImageLoader.loadUrlWithOptions(coreBinding.avatar, data.bean?.categoryImg, circle = true)

        viewBinding.preview.text = data.displayText

        // Set again on each bind so the listener holds the current item; adapterPosition is read
        // only when the click happens.
        itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onItemClickListener.onItemClick(adapterPosition, data)
            }
        })
        GlideImageLoader.setBackgroundRes(viewBinding.root, R.drawable.bg_meow_item_game_news)
    }


    /**
     * A no-op, so super.bindItem never changes the badge or status views here.
     */
    override fun setOnlineVisible(online: Boolean) {
        return
    }


}
