/*
 * Standard game-news row. After the shared core fields it shows the preview text, loads the
 * category image into the event image view and forwards debounced clicks with the row's position.
 */
package com.altaza.msg.list.game

import android.view.View
import app.image.GlideImageLoader
import com.altaza.core.uikit.holder.ItemClickListener
import com.altaza.msg.list.R
import com.altaza.msg.list.databinding.HolderMeowGameNewsBinding
import com.altaza.msg.list.databinding.HolderViewGameNewsCoreBinding
import com.torrato.core.common.listeners.NoDoubleClickListener
import conversation.ConversationItem

class MeowGameNewsViewHolder(
    private val viewBinding: HolderMeowGameNewsBinding, private val onItemClickListener: ItemClickListener<ConversationItem>
) : MeowGameCoreViewHolder(HolderViewGameNewsCoreBinding.bind(viewBinding.root), onItemClickListener) {

    override fun bindItem(data: GameNewsItem) {
        super.bindItem(data)

        viewBinding.preview.text = data.displayText
        // Loaded without the circle option, unlike the avatar.
        GlideImageLoader.loadUrlWithOptions(viewBinding.eventImage, data.bean?.categoryImg)

        // Replaced on every bind so a recycled holder reports its newest item.
        itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onItemClickListener.onItemClick(adapterPosition, data)
            }
        })
        GlideImageLoader.setBackgroundRes(viewBinding.root, R.drawable.bg_meow_item_game_news)
    }
}
