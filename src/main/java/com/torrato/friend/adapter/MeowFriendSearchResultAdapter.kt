/*
 * Shows member search results in a RecyclerView, one row per MemberWithRelation, with avatar,
 * nickname, formatted ID, an online marker and an add-friend or accept button. Callers fill the
 * rows through setItems and register a MemberCallback that receives row and button clicks.
 * updateRelation replaces the relation of the first item and requests a payload bind, so
 * bindRelation redraws only the button instead of bindItem redrawing the whole row. The button's
 * state and its click target both come from the first list item.
 */
package com.torrato.friend.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callback.MemberCallback
import com.torrato.core.uikit.R as UiKitR
import com.torrato.friend.databinding.MeowFriendSearchResultItemBinding
import com.torrato.language_api.R
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.gone
import com.cydanix.invisible
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.cydanix.relation.friend.FriendPopupTracker
import com.cydanix.visible
import app.image.GlideImageLoader as ImageLoader
import locale.LocaleUtils
import model.MemberWithRelation
import app.session.SessionManager

class MeowFriendSearchResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only setItems and updateRelation change this list, and each follows its change with a notify
     * call so the RecyclerView stays in step.
     */
    private val items = ArrayList<MemberWithRelation>()
    private var listener: MemberCallback? = null

    /**
     * With clear false the new items go after the existing ones. A null list with clear true just
     * empties the adapter. The whole list is redrawn in either case.
     */
    fun setItems(items: List<MemberWithRelation>?, clear: Boolean) {
        if (clear) this.items.clear()
        items?.let { this.items.addAll(it) }
        notifyDataSetChanged()
    }

    fun setListener(listener: MemberCallback) {
        this.listener = listener
    }

    /**
     * Only item 0 is touched. Passing the relation as the payload routes the update through the
     * payload onBindViewHolder, so the avatar is not reloaded.
     */
    fun updateRelation(relation: MemberRelation?) {
        if (relation == null) return
        val item = items.getOrNull(0) ?: return
        item.relation = relation
        notifyItemChanged(0, relation)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = MeowFriendSearchResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchResultHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads by adapterPosition. A holder with no position gives -1, getOrNull returns null and
        // the bind is skipped.
        val item = items.getOrNull(holder.adapterPosition) ?: return
        if (holder is SearchResultHolder) {
            bindItem(holder, item, position)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is examined. Anything other than a MemberRelation on a
        // SearchResultHolder falls through to super, which runs the full two-argument bind.
        if (payloads.isNotEmpty()) {
            val payload = payloads[0]
            if (payload is MemberRelation && holder is SearchResultHolder) {
                bindRelation(holder, payload)
                return
            }
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    fun bindItem(holder: SearchResultHolder, model: MemberWithRelation, position: Int) {
        val binding = holder.binding
        // A null member falls back to a default Member, so the null-checked fields below render as
        // empty strings.
        val targetMember = model.member ?: Member()
        ImageLoader.loadUrlWithOptions(
            binding.avatar, targetMember.avatar, circle = true
        )
        binding.nicknameText.text = targetMember.nickname ?: ""
        binding.idText.text = LocaleUtils.getFormattedString(R.string.friend_space_invite_id, targetMember.member_id ?: "")
        // The online text shows only when status equals 1. A null online object or any other
        // status hides it.
        if (targetMember.online?.status == 1) binding.onlineText.visible() else binding.onlineText.gone()
        bindRelation(holder, model.relation)
        binding.rootLayout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The position passed is the one given when the row was bound.
                listener?.onMemberItemClick(model, position)
            }
        })
    }

    fun bindRelation(holder: SearchResultHolder, relation: MemberRelation?) {
        // Until the relation is known the button is hidden: a recycled row's button would still act
        // for the member it showed before.
        if (relation == null) return holder.binding.addFriendLayout.invisible()
        // 按列表首项的成员判断是否显示加好友按钮
        val model = items.getOrNull(0) ?: return
        val member = model.member ?: return
        val binding = holder.binding
        // is_friend() is compared with true, so a null result counts as not a friend and the
        // button is shown.
        if (member.id == SessionManager.getUserId() || relation.is_friend() == true) {
            binding.addFriendLayout.invisible()
        } else {
            binding.addFriendLayout.visible()
            if (relation.is_applying()) {
                // Exposure is tracked on every bind that reaches this branch, payload rebinds from
                // updateRelation included.
                FriendPopupTracker.trackPopupExpose("search")
                binding.addFriendIcon.setImageResource(UiKitR.drawable.meow_ic_right_3)
                binding.addFriendLayout.setBackgroundResource(UiKitR.drawable.meow_bg_btn_common_8)
                binding.addFriendText.setText(R.string.accept)
            } else {
                binding.addFriendIcon.setImageResource(UiKitR.drawable.meow_ic_add_16dp)
                binding.addFriendLayout.setBackgroundResource(UiKitR.drawable.meow_bg_btn_common_2)
                binding.addFriendText.setText(R.string.friend_friend)
            }
            binding.addFriendLayout.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    listener?.onMemberClick(model)
                }
            })
        }
    }

    class SearchResultHolder(val binding: MeowFriendSearchResultItemBinding) : RecyclerView.ViewHolder(binding.root)
}
