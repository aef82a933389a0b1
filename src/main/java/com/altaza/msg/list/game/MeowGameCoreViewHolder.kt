/*
 * Base holder that fills in the parts shared by every game-news row: avatar, nickname, time and
 * online badge. Subclasses call bindItem through super first, then add their own fields. They may
 * override setOnlineVisible to change how the badge is shown.
 */
package com.altaza.msg.list.game

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.GlideImageLoader
import com.altaza.core.uikit.holder.ItemClickListener
import com.altaza.msg.list.databinding.HolderViewGameNewsCoreBinding
import com.torrato.core.uikit.R
import conversation.ConversationItem

open class MeowGameCoreViewHolder(
    val coreBinding: HolderViewGameNewsCoreBinding, private val onItemClickListener: ItemClickListener<ConversationItem>
) : RecyclerView.ViewHolder(coreBinding.root) {

    open fun bindItem(data: GameNewsItem) {
        val member = data.member

        // Loaded as a circle; the dessert holder later replaces this image with the category
        // image.
        GlideImageLoader.loadUrlWithOptions(coreBinding.avatar, member?.avatar_url, circle = true)
        coreBinding.nickname.text = member?.nickname
        // The badge and status follow the member's own online status.
        setOnlineVisible(member?.online?.isOnline() == true)

        coreBinding.time.text = data.subtitle
    }

    /**
     * Open so subclasses can suppress it. GONE removes both views from layout instead of only
     * hiding them.
     */
    open fun setOnlineVisible(online: Boolean) {
        if (online) {
            coreBinding.onlineState.visibility = View.VISIBLE
            GlideImageLoader.setBackgroundRes(coreBinding.onlineState, R.drawable.uikit_ic_online)

            coreBinding.status.visibility = View.VISIBLE
            GlideImageLoader.setBackgroundRes(coreBinding.status, R.drawable.meow_bg_online)
        } else {
            coreBinding.onlineState.visibility = View.GONE
            coreBinding.status.visibility = View.GONE
        }
    }
}
