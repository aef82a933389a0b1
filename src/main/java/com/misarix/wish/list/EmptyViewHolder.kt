/*
 * Empty-state row holder that passes its binding and click listener straight to
 * MeowStatusViewHolder and adds nothing of its own.
 */
package com.misarix.wish.list

import com.altaza.core.uikit.holder.ItemClickListener
import com.altaza.core.uikit.holder.MeowStatusViewHolder
import com.torrato.core.uikit.databinding.MeowViewEmptyDataMpBinding
import hint.BaseBean2 as UiBean

class EmptyViewHolder(b: MeowViewEmptyDataMpBinding, listener: ItemClickListener<UiBean>) :
    MeowStatusViewHolder<MeowViewEmptyDataMpBinding>(b, listener) {
}
