/*
 * Renders one product as a selectable coin tile. The product is handed to the superclass and read
 * back through data during binding. Its default flag picks the selected or normal background, its
 * count and price fill the text views, and a tap passes the product to the ProductSelectListener.
 */
package com.cydanix.pay.api.ui.rose.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.cydanix.pay.api.R
import com.cydanix.pay.api.bean.Product
import com.cydanix.pay.api.databinding.PayItemMeowIconBinding
import app.recycler.UiKitRecyclerItemType

class MeowCoinDialogType(
    var product: Product?,
    var listener: ProductSelectListener?
) : UiKitRecyclerItemType<Product?,RecyclerView.ViewHolder>(product) {
    override fun getSpanSize(): Int = 1

    override fun getItemLayoutRes(): Int {
        return R.layout.pay_item_meow_icon
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = PayItemMeowIconBinding.bind(holder.itemView)
        // A null product or a null default flag counts as not selected. The same value then drives
        // the background and both text views, so they always agree.
        val selected: Boolean = this.data?.default?:false
        binding.itemLayout.setBackgroundResource(
            if (selected) R.drawable.pay_item_golden_selected else R.drawable.pay_item_golden_normal
        )
        binding.itemGoldenCount.isSelected = selected
        binding.itemGoldenPrice.isSelected = selected
        binding.itemGoldenCount.text = this.data?.sku_count.toString()
        binding.itemGoldenPrice.text = this.data?.googlePrice.toString()
        binding.itemLayout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onItemSelected(this@MeowCoinDialogType.data)
            }
        })
    }

}
