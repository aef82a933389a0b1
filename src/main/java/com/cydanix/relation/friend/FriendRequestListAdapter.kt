/*
 * Shows incoming friend requests as rows with an avatar, nickname, online badge, optional reason,
 * and accept and reject buttons. updateItems replaces the backing list and rebinds everything.
 * Each bind wires click handlers that forward a position and the row's bean to the caller's
 * FriendRequestActionListener, which decides what each action does.
 */
package com.cydanix.relation.friend

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.image.GlideImageLoader
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.cydanix.relation.friend.bean.FriendRequestBean
import com.cydanix.relation.friend.databinding.MemberItemFriendRequestBinding
import locale.LocaleUtils

class FriendRequestListAdapter(val listener: FriendRequestActionListener) : RecyclerView.Adapter<FriendRequestListAdapter.FriendRequestItemViewHolder>() {
    /**
     * Every callback receives the position captured when the row was bound, together with that
     * row's bean.
     */
    interface FriendRequestActionListener {
        fun onClickAvatar(position: Int, bean: FriendRequestBean)
        fun onClickAccept(position: Int, bean: FriendRequestBean)
        fun onClickReject(position: Int, bean: FriendRequestBean)
    }

    val items = mutableListOf<FriendRequestBean>()
    /**
     * Built once and reused for every row's reason background.
     */
    private val reasonTint = ColorStateList.valueOf(Color.parseColor("#FFF2D9"))

    inner class FriendRequestItemViewHolder(val binding: MemberItemFriendRequestBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendRequestItemViewHolder {
        val itemView = MemberItemFriendRequestBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return FriendRequestItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: FriendRequestItemViewHolder, position: Int) {
        val binding = holder.binding
        // Read when the row binds and captured by the three handlers below, so clicks report this
        // value rather than one looked up at click time.
        val pos = holder.adapterPosition
        val bean = items[position]
        
        // 点击事件
        binding.ivAvatar.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) { listener.onClickAvatar(pos, bean) }
        })
        binding.ivAccept.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) { listener.onClickAccept(pos, bean) }
        })
        binding.ivRefuse.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) { listener.onClickReject(pos, bean) }
        })
        
        // 昵称
        binding.tvNickname.text = bean.member?.nickname ?: ""
        
        // 在线状态
        if (bean.member?.isOnline == true) {
            GlideImageLoader.setBackground(binding.tvStatus, com.torrato.core.uikit.R.drawable.meow_bg_online)
            binding.tvStatus.text = LocaleUtils.getString(com.torrato.language_api.R.string.msg_api_online)
            binding.tvStatus.isVisible = true
        } else {
            // Explicitly hidden so a recycled row that was online does not keep its badge.
            binding.tvStatus.isVisible = false
        }
        
        val reason = bean.reason ?: ""
        // A null reason becomes empty and hides the label. Both branches set visibility, so a
        // recycled row never shows an earlier reason.
        if (TextUtils.isEmpty(reason)) {
            binding.tvReason.isVisible = false
        } else {
            binding.tvReason.isVisible = true
            binding.tvReason.text = reason
        }
        GlideImageLoader.setBackground(binding.tvReason, com.torrato.core.uikit.R.drawable.meow_sffdd99_cfff_r12)
        binding.tvReason.backgroundTintList = reasonTint
        
        // 加载图片
        GlideImageLoader.loadResource(binding.ivRefuse, R.drawable.friend_ic_refuse)
        GlideImageLoader.loadResource(binding.ivAccept, R.drawable.friend_ic_accept)
        // A missing avatar URL is passed as an empty string, and the image is clipped to a circle.
        GlideImageLoader.loadUrlWithOptions(
            binding.ivAvatar, bean.member?.avatar_url ?: "", circle = true
        )
        
        // Only the last row hides its divider. With 3 items, positions 0 and 1 show it and
        // position 2 does not.
        binding.friendDivider.isVisible = position != itemCount - 1
    }

    override fun getItemCount(): Int = items.size

    /**
     * Copies the elements into items, so later changes to the caller's list are not seen. A full
     * rebind also refreshes which row counts as last.
     */
    fun updateItems(list: List<FriendRequestBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
