/*
 * Rows with the same item type count as the same item, and content changes are detected by equals.
 */
package com.misarix.wish.detail

import androidx.recyclerview.widget.DiffUtil
import hint.BaseBean2 as UiBean

class WishDetailDiffCallback : DiffUtil.ItemCallback<UiBean>() {
    override fun areContentsTheSame(oldItem: UiBean, newItem: UiBean): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: UiBean, newItem: UiBean): Boolean {
        return oldItem.getItemType() == newItem.getItemType()
    }
}
