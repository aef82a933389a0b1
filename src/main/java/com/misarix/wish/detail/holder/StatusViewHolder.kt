/*
 * Holder for adapter view type 13 over MeowViewEmptyDataBinding, inheriting all its behaviour from
 * MeowStatusViewHolder with the shared listener.
 */
package com.misarix.wish.detail.holder

import com.altaza.core.uikit.holder.ItemClickListener
import com.altaza.core.uikit.holder.MeowStatusViewHolder
import com.torrato.core.uikit.databinding.MeowViewEmptyDataBinding
import hint.BaseBean2 as UiBean

class StatusViewHolder(
    b: MeowViewEmptyDataBinding,
    listener: ItemClickListener<UiBean>
) : MeowStatusViewHolder<MeowViewEmptyDataBinding>(b, listener)
