/*
 * Base for the user's own message rows. Each bind loads the current member's avatar as a circle,
 * passing the default avatar drawable as its resource, and does not keep the message.
 */
package com.cydanix.msg.pet.holder

import androidx.recyclerview.widget.RecyclerView
import app.image.GlideImageLoader
import com.torrato.core.uikit.R
import com.cydanix.msg.pet.databinding.HomeItemMineAvatarBinding
import app.pet.message.BaseMessage
import app.session.SessionManager

open class HomeMineItemViewHolder<T : BaseMessage>(val binding: HomeItemMineAvatarBinding) :
    RecyclerView.ViewHolder(binding.root),
    ItemBinder<T> {
    override fun bindUiData(bean: T) {

        GlideImageLoader.loadUrlWithOptions(binding.avatar,
            SessionManager.getInstance().getCurrentMember().getAvatarPath(),
            R.drawable.ic_avatar_default,
            circle = true)
    }

}
