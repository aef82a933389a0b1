/*
 * Holder for adapter view type 11 that binds MeowViewEmptyDataMpBinding and inherits all its
 * behaviour from MeowStatusViewHolder.
 */
package com.misarix.wish.detail.holder

import com.altaza.core.uikit.holder.ItemClickListener
import com.altaza.core.uikit.holder.MeowStatusViewHolder
import com.torrato.core.uikit.databinding.MeowViewEmptyDataMpBinding
import hint.BaseBean2 as UiBean

class DetailErrorViewHolder(
    b: MeowViewEmptyDataMpBinding,
    listener: ItemClickListener<UiBean>
) : MeowStatusViewHolder<MeowViewEmptyDataMpBinding>(b, listener) {
}
