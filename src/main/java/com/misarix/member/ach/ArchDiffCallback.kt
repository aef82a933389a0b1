package com.misarix.member.ach

import achievement.AchievementBean2
import androidx.recyclerview.widget.DiffUtil
import hint.BaseBean2

/**
 * 用于 RecyclerView DiffUtil 的回调类。
 */
class ArchDiffCallback : DiffUtil.ItemCallback<BaseBean2>() {

    /**
     * 判断两个 item 是否是同一个（两者是否相等）。
     */
    override fun areItemsTheSame(oldItem: BaseBean2, newItem: BaseBean2): Boolean {
        // Identity relies on the beans' equals, so an unequal replacement is treated as a removal
        // plus an insertion rather than a change.
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: BaseBean2, newItem: BaseBean2): Any? {
        return null
    }


    /**
     * 判断两个 item 的内容是否相同。
     *
     * - 首先判断是否是同一类 item（类型一致）。
     * - 如果是 AchievementBean2，还需要判断 id 是否一致。
     *
     * @param oldItem 旧数据项。
     * @param newItem 新数据项。
     * @return true 表示内容一致，不需要刷新；false 表示内容不一致需要刷新。
     */
    override fun areContentsTheSame(
        oldItem: BaseBean2,
        newItem: BaseBean2
    ): Boolean {
        // Items of the same type count as unchanged unless both are AchievementBean2 with
        // different ids; non-achievement items of one type never rebind.
        val contentsTheSame = if (oldItem.itemType == newItem.itemType) {
            if (oldItem is AchievementBean2 && newItem is AchievementBean2) {
                oldItem.id == newItem.id
            } else {
                true
            }
        } else {
            false
        }
        return contentsTheSame
    }
}
