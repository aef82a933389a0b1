/*
 * Backs a RecyclerView whose single untyped list holds either game records or one empty/error
 * hint. The fragment feeds it pages through replaceItems or addItems. getItemViewType sorts each
 * item into a hint row or a record row, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it in. Clicks on hint rows go to the listener passed to the constructor.
 */
package com.misarix.msg.game

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.altaza.core.uikit.holder.ItemClickListener
import com.altaza.core.uikit.holder.MeowStatusViewHolder
import com.misarix.msg.game.bean.GameResultUiBean
import com.misarix.msg.game.databinding.MsgItemGameRecordBinding
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.databinding.MeowViewEmptyDataMpBinding
import hint.HintInfo
import app.image.GlideImageLoader

class MsgGameRecordListAdapter(
    private val layoutInflater: LayoutInflater,
    private val itemClickListener: ItemClickListener<Any?>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * HintInfo and GameResultUiBean entries share this list, and each position's view type is
     * chosen from its item's class.
     */
    private val items: ArrayList<Any> = ArrayList()

    /**
     * Appends a later page after the rows already shown; notifyDataSetChanged redraws every row,
     * not just the new ones.
     */
    fun addItems(list: List<Any>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Clears first, so a refresh result or a hint item fully replaces the earlier list.
     */
    fun replaceItems(list: List<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    // 0 is the empty/hint state, 1 a game record
    override fun getItemViewType(position: Int): Int {
        // Because of getOrNull, a position outside the list falls to the else branch and is
        // treated as a record row, type 1.
        return when (items.getOrNull(position)) {
            is HintInfo -> 0
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameViewHolder) {
            // A record row whose item is not a GameResultUiBean returns here without touching the
            // views.
            val item = items[position] as? GameResultUiBean ?: return
            GlideImageLoader.setBackground(
                holder.binding.root,
                com.torrato.core.uikit.R.drawable.meow_sffdd99_cfff_r12
            )
            GlideImageLoader.loadUrlWithOptions(holder.binding.targetImage, item.target?.avatar, circle = true)
            holder.binding.targetText.text = item.targetScore.toString()
            GlideImageLoader.loadUrlWithOptions(holder.binding.selfImage, item.self?.avatar, circle = true)
            holder.binding.selfText.text = item.selfScore.toString()
            // The higher score wins: with selfScore 5 and targetScore 3, the self side gets the
            // win icon and the target side gets the lost icon; equal scores, such as 2 and 2, give
            // both sides the draw icon.
            if (item.selfScore > item.targetScore) {
                GlideImageLoader.loadResource(holder.binding.targetResultImage, R.drawable.msg_ic_game_lost)
                GlideImageLoader.loadResource(holder.binding.selfResultImage, R.drawable.msg_ic_game_win)
            } else if (item.selfScore < item.targetScore) {
                GlideImageLoader.loadResource(holder.binding.targetResultImage, R.drawable.msg_ic_game_win)
                GlideImageLoader.loadResource(holder.binding.selfResultImage, R.drawable.msg_ic_game_lost)
            } else {
                GlideImageLoader.loadResource(holder.binding.targetResultImage, R.drawable.msg_ic_game_draw)
                GlideImageLoader.loadResource(holder.binding.selfResultImage, R.drawable.msg_ic_game_draw)
            }
            GlideImageLoader.loadResource(holder.binding.gameVsImage, R.drawable.msg_ic_game_vs)
            holder.binding.timeText.text = item.battleTimeString
        } else if (holder is EmptyViewHolder) {
            val item = items[position] as? HintInfo ?: return
            holder.bindHint(item)
            // The listener is set again on every bind, so it carries the position and hint from
            // the latest bind.
            holder.binding.root.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    // The click reports the HintInfo item, so a listener that checks the item type
                    // sees it from this path.
                    itemClickListener.onItemClick(position, item)
                }
            })
        }
    }

    class GameViewHolder(
        val binding: MsgItemGameRecordBinding
    ) : RecyclerView.ViewHolder(binding.root)

    class EmptyViewHolder(binding: MeowViewEmptyDataMpBinding) :
        MeowStatusViewHolder<MeowViewEmptyDataMpBinding>(binding)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        /**
         * Type 0 comes only from a HintInfo item in getItemViewType, and every other type gets the
         * record layout.
         */
        return if (viewType == 0) {
            EmptyViewHolder(
                MeowViewEmptyDataMpBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        } else {
            GameViewHolder(
                MsgItemGameRecordBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }
    }
}
