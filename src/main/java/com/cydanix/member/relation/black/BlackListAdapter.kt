/*
 * Shows BlockMemberWrapper rows, each with an avatar, a nickname, an online badge and an action
 * button whose label follows the member's is_black flag. Rows arrive through updateItems, which
 * either appends or replaces and then redraws the whole list. Rows leave through removeItem, which
 * animates a single row away. Taps on the action button go to one listener set from outside, and
 * that listener receives the row's member.
 */
package com.cydanix.member.relation.black

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.GlideImageLoader
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.R
import com.cydanix.member.relation.bean.BlockMember
import com.cydanix.member.relation.bean.BlockMemberWrapper
import com.cydanix.member.relation.databinding.MeowItemBlacklistBinding
import locale.LocaleUtils

class BlackListAdapter(private val layoutInflater: LayoutInflater) :
    RecyclerView.Adapter<BlackListAdapter.BlackListViewHolder>() {
    /**
     * getItems returns this same list object, so callers see every later change to it.
     */
    private val items: MutableList<BlockMemberWrapper> = ArrayList()
    private var onItemClickListener: ((BlockMember?) -> Unit)? = null
    fun setOnItemClickListener(listener: ((BlockMember?) -> Unit)?) {
        onItemClickListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(list: List<BlockMemberWrapper>, clearData: Boolean) {
        // With clearData false the new rows are appended. For example, 20 shown rows plus a 20-row
        // page gives 40.
        if (clearData) items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun getItems(): List<BlockMemberWrapper> {
        return items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlackListViewHolder {
        return BlackListViewHolder(
            MeowItemBlacklistBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BlackListViewHolder, position: Int) {
        val wrapper = items[position]
        val member = wrapper.member
        // A row with no member binds nothing, so its recycled views keep whatever an earlier row
        // left in them.
        if (member == null) {
            return
        }
        val binding = holder.binding
        GlideImageLoader.loadUrlWithOptions(
            binding.ivAvatar,
            member.avatar_url,
            circle = true
        )
        binding.tvNickname.text = member.nickname
        GlideImageLoader.setBackground(
            binding.tvAction, R.drawable.meow_bg_btn_common_2
        )
        // When is_black is true the button shows the remove-block label, and when it is false it
        // shows the block label.
        if (member.is_black) {
            binding.tvAction.text =
                LocaleUtils.getString(
                    com.torrato.language_api.R.string.member_remove_block
                )
        } else {
            binding.tvAction.text =
                LocaleUtils.getString(com.torrato.language_api.R.string.msg_api_black)
        }
        val tvOnline = binding.tvOnline
        // Only an online value of exactly 1 shows the badge, and any other number hides it.
        if (member.online == 1) {
            GlideImageLoader.setBackground(tvOnline, R.drawable.meow_bg_online)
            tvOnline.visibility = View.VISIBLE
        } else {
            tvOnline.visibility = View.GONE
        }
        // A new listener is set on every bind, so a tap passes the member currently bound to this
        // holder.
        binding.tvAction.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onItemClickListener?.invoke(member)
            }
        })
    }

    class BlackListViewHolder(val binding: MeowItemBlacklistBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

    @SuppressLint("NotifyDataSetChanged")
    fun removeItem(position: Int) {
        /**
         * A position outside the list is ignored instead of throwing.
         */
        if (position < 0 || position >= items.size) return
        items.removeAt(position)
        notifyItemRemoved(position)
    }
}
