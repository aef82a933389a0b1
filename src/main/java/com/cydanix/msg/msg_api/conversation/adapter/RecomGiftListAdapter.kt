/*
 * Shows a horizontal list of gifts where at most one is picked by tapping. The selection lives in
 * each Gift's selected flag. A tap clears every flag, sets the tapped one and rebinds all rows,
 * and getSelectedGift reads the result back. Each row also gets an end margin, colours that depend
 * on selection, an icon, a name and a price with its unit.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torrato.language_api.R.string
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.databinding.MsgItemRecomGiftListBinding

import app.image.GlideImageLoader

import kotlin.jvm.internal.Ref

import com.cydanix.DensityUtil

import locale.LocaleUtils

class RecomGiftListAdapter(var context: Context, var gifts: List<Gift>?) :
    RecyclerView.Adapter<RecomGiftListAdapter.GiftViewHolder>() {
    /**
     * Returns the first gift whose selected flag is set. It returns null when the list is null,
     * empty or has nothing selected.
     */
    fun getSelectedGift(): Gift? {
        var gift: Gift? = null
        val iterator = gifts?.iterator() ?: return null
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.selected) {
                gift = next
                break
            }
        }
        return gift
    }

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        // The Ref holds the gift bound at this position, so the click listener below marks that
        // gift even after the holder is reused.
        val data = Ref.ObjectRef<Gift?>()
        data.element = gifts?.get(position)
        val binding: MsgItemRecomGiftListBinding = holder.binding
        val lps: ViewGroup.LayoutParams? = binding.container.getLayoutParams()
        // Every row but the last gets a 12dp end margin; the last gets 0. Example: with 3 gifts,
        // positions 0 and 1 get 12dp and position 2 gets none.
        if (position != (gifts?.size ?: 0) - 1) {
            val marginLayoutParams =
                (if (lps is RecyclerView.LayoutParams) lps else null) as RecyclerView.LayoutParams?
            marginLayoutParams?.marginEnd = DensityUtil.dp(12)
        } else {
            val marginLayoutParams =
                (if (lps is RecyclerView.LayoutParams) lps else null) as RecyclerView.LayoutParams?
            marginLayoutParams?.marginEnd = 0
        }
        // The selected background and text colours apply only to a non-null gift with selected
        // set.
        if (data.element != null && data.element!!.selected) {
            binding.container.setBackgroundResource(R.drawable.bg_msg_recom_gift_item_selected)
            binding.giftName.setTextColor(Color.parseColor("#00A9D0"))
            binding.giftPrice.setTextColor(Color.parseColor("#00A9D0"))
        } else {
            holder.binding.container.setBackgroundResource(R.drawable.bg_msg_recom_gift_item_normal)
            binding.giftName.setTextColor(Color.parseColor("#d9000000"))
            binding.giftPrice.setTextColor(Color.parseColor("#66000000"))
        }
        GlideImageLoader.loadUrlWithOptions(
            binding.giftImage,
            if (data.element == null) null else data.element!!.icon_url
        )
        binding.giftName.setText(data.element?.name ?: "")
        var unit = ""
        // cost_type 1 picks the msg_api_pig_paper string and 0 picks msg_api_coin; any other value
        // adds no unit. Example: price 10 with cost_type 0 shows 10 followed by the coin text.
        if (data.element != null && data.element!!.cost_type == 1) {
            unit = LocaleUtils.getString(string.msg_api_pig_paper)
        } else if (data.element != null && data.element!!.cost_type == 0) {
            unit = LocaleUtils.getString(string.msg_api_coin)
        }
        binding.giftPrice.setText("${data.element?.price}$unit")
        // Clearing all flags before setting one keeps at most one gift selected.
        // notifyDataSetChanged then restyles every row.
        binding.root.setOnClickListener { v ->
            if (gifts != null) {
                for (item in gifts!!) {
                    item.selected = false
                }
            }
            if (data.element != null) {
                data.element!!.selected = true
            }
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val inflate: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.msg_item_recom_gift_list, parent, false)
        val binding: MsgItemRecomGiftListBinding = MsgItemRecomGiftListBinding.bind(inflate)
        return GiftViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return if (gifts == null) 0 else gifts!!.size
    }


    class GiftViewHolder(val binding: MsgItemRecomGiftListBinding) :
        RecyclerView.ViewHolder(binding.getRoot())
}
