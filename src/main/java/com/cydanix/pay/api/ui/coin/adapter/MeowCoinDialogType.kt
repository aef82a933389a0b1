/*
 * Recycler item that draws one Product as a coin tile and passes taps to an ItemSelectedListener.
 * The selected look is read only from the product's default flag at bind time, so changing which
 * tile looks selected means changing that flag and rebinding.
 */
package com.cydanix.pay.api.ui.coin.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.cydanix.pay.api.R
import com.cydanix.pay.api.bean.Product
import com.cydanix.pay.api.databinding.PayItemMeowIconBinding
import app.recycler.UiKitRecyclerItemType

class MeowCoinDialogType(
    var product:Product?,
    var listener:ItemSelectedListener?): UiKitRecyclerItemType<Product?,RecyclerView.ViewHolder>(product) {


    override fun getItemLayoutRes(): Int {
        return R.layout.pay_item_meow_icon
    }


    /**
     * Every tile of this item type reports view type 1.
     */
    override val viewType: Int
        get() = 1

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = PayItemMeowIconBinding.bind(holder.itemView)
        // A null product and a false default flag both draw the unselected background and text
        // state.
        val isSelected = data?.default ?: false
        viewHolder.itemLayout.setBackgroundResource(if (isSelected) R.drawable.pay_item_golden_selected else R.drawable.pay_item_golden_normal)
        viewHolder.itemGoldenCount.isSelected = isSelected
        viewHolder.itemGoldenPrice.isSelected = isSelected
        viewHolder.itemGoldenCount.text = data?.sku_count.toString()
        viewHolder.itemGoldenPrice.text = data?.googlePrice.toString()
        // The listener gets the bound data, which may be null, not the adapter position.
        viewHolder.itemLayout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onItemSelected(data)
            }
        })
    }
}
