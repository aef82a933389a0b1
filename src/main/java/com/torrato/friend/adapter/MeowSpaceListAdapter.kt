/*
 * The adapter keeps its own copy of the items: setData replaces it wholesale and removeFriend
 * drops one row with an item-removed notice. Each row's view type is the item's getItemType, which
 * picks both the layout in onCreateViewHolder and the branch in onBindViewHolder. Any type other
 * than 2 to 5 becomes a plain centred TextView filled from a HintInfo. All taps go to the one
 * PetCallback with the row's current adapter position.
 */
package com.torrato.friend.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.GlideImageLoader
import callback.PetCallback
import com.cydanix.core.common.data.member.MemberPetWrapper
import com.torrato.friend.databinding.MeowFriendSpaceItemRecommendBinding
import com.torrato.friend.databinding.MeowFriendSpaceItemTitleBinding
import com.torrato.friend.databinding.MeowSpaceFriendListBinding
import com.torrato.friend.databinding.MeowSpaceFriendListInHomeBinding
import com.torrato.friend.databinding.ViewFriendListBinding
import hint.BaseBean2
import hint.HintInfo
import item.type.PetItem

/**
 * The friend space list: friends away (type 3) and at home (4), the recommendations' title (2),
 * recommended members (5), and a hint row for a failed load. A tap on a friend visits their home,
 * a long press opens the profile; a tap on a recommendation opens its profile; a tap on the hint
 * asks for a reload.
 */
class MeowSpaceListAdapter(private val inflater: LayoutInflater) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<BaseBean2>()
    private var listener: PetCallback? = null

    /**
     * One plain holder serves every type; onBindViewHolder binds views afresh on each call instead
     * of keeping a binding in the holder.
     */
    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun setItemListener(listener: PetCallback) {
        this.listener = listener
    }

    fun setData(data: MutableList<BaseBean2>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /** Drops the friend with this member id; true when the list held one. */
    fun removeFriend(id: String): Boolean {
        // Matches only PetItem rows by member id and removes the first match; e.g. the same friend
        // in rows 1 and 4 loses row 1 only.
        val index = items.indexOfFirst { (it as? PetItem)?.pet?.member?.id == id }
        if (index < 0) return false
        items.removeAt(index)
        notifyItemRemoved(index)
        return true
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].getItemType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = Holder(
        when (viewType) {
            3 -> MeowSpaceFriendListBinding.inflate(inflater, parent, false).root
            4 -> MeowSpaceFriendListInHomeBinding.inflate(inflater, parent, false).root
            2 -> MeowFriendSpaceItemTitleBinding.inflate(inflater, parent, false).root
            5 -> MeowFriendSpaceItemRecommendBinding.inflate(inflater, parent, false).root
            else -> TextView(parent.context).apply { setPadding(0, 48, 0, 48); textAlignment = View.TEXT_ALIGNMENT_CENTER }
        }
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        val wrapper: MemberPetWrapper? = (item as? PetItem)?.pet
        when (item.getItemType()) {
            3, 4 -> {
                // Types 3 and 4 are created from different layouts but bound the same way here, so
                // both layouts must hold the views ViewFriendListBinding looks up.
                val b = ViewFriendListBinding.bind(view)
                GlideImageLoader.loadUrlWithOptions(b.ivMemberAvatar, wrapper?.member?.avatar, circle = true)
                GlideImageLoader.loadUrlWithOptions(b.ivPetAvatar, wrapper?.pet?.avatarUrl, circle = true)
                GlideImageLoader.load(b.ivShot, wrapper?.homeSnapshot)
                b.tvMemberName.text = wrapper?.member?.nickname
                b.tvPetName.text = wrapper?.pet?.name
                b.tvIntimacyLevel.text = (wrapper?.pet?.intimacyLevel ?: 0).toString()
                // adapterPosition is read at tap time, so it follows removals made since binding;
                // it can be RecyclerView.NO_POSITION (-1) once the row has left the adapter.
                view.setOnClickListener { listener?.onPetClick(wrapper, holder.adapterPosition) }
                view.setOnLongClickListener { listener?.onPetLongClick(wrapper, holder.adapterPosition); true }
            }
            2 -> Unit
            5 -> {
                val b = MeowFriendSpaceItemRecommendBinding.bind(view)
                GlideImageLoader.loadUrlWithOptions(b.ivAvatar, wrapper?.member?.avatar, circle = true)
                GlideImageLoader.loadUrlWithOptions(b.ivPetAvatar, wrapper?.pet?.avatarUrl, circle = true)
                b.tvNickname.text = wrapper?.member?.nickname
                b.tvDesc.text = wrapper?.pet?.name
                // Level defaults to 1, e.g. Lv.1; a pet at level 7 shows Lv.7.
                b.tvPetLevel.text = "Lv.${wrapper?.pet?.level ?: 1}"
                view.setOnClickListener { listener?.onPetMenuClick(wrapper, holder.adapterPosition) }
            }
            else -> {
                // The cast to TextView holds because onCreateViewHolder builds a bare TextView for
                // every type other than 2 to 5.
                val hint = item as? HintInfo
                (view as TextView).text = hint?.message
                // The icon goes above the text; 0 means no drawable, so a hint without iconRes
                // shows text only.
                view.setCompoundDrawablesWithIntrinsicBounds(0, hint?.iconRes ?: 0, 0, 0)
                view.setOnClickListener { listener?.onPetAction(item, holder.adapterPosition) }
            }
        }
    }
}
