/*
 * Renders one Product as a selectable grid cell: binding reads the product's default flag to
 * choose the selected or normal golden background and text state, shows sku_count and googlePrice,
 * and forwards taps to the supplied OnItemSelectedListener through a listener that filters
 * repeated clicks.
 */
package com.cydanix.pay.api.meow

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.view.recycler.adapter.type.BaseItemType
import app.pay.billing.module.mvp.view.selector.ProductSelector
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.cydanix.pay.api.R
import com.cydanix.pay.api.bean.Product
import com.cydanix.pay.api.databinding.PayItemMeowIconBinding

class MeowCoinDialogType(
    private var product: Product?,
    private var listener: ProductSelector.OnItemSelectedListener?
) : BaseItemType<Product, RecyclerView.ViewHolder>(product) {
    override fun getLayoutId(): Int {
        return R.layout.pay_item_meow_icon
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        i: Int
    ) {
        val vb = PayItemMeowIconBinding.bind(viewHolder.itemView)

        // The default flag doubles as the selection state; a null item or a null flag both count
        // as unselected, because only an exact true passes.
        val isSelect = getItem()?.default==true
        vb.itemLayout.setBackgroundResource(
            if (isSelect) R.drawable.pay_item_golden_selected else R.drawable.pay_item_golden_normal
        )
        vb.itemGoldenCount.isSelected = isSelect
        vb.itemGoldenPrice.isSelected = isSelect
        // String templates turn a null item or field into the text "null", not a blank.
        vb.itemGoldenCount.text = "${getItem()?.sku_count}"
        vb.itemGoldenPrice.text = "${getItem()?.googlePrice}"

        vb.itemLayout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // getItem() is read at click time; with a null listener the tap does nothing.
                listener?.onItemSelected(getItem())
            }
        })
    }


    override fun getItemViewType(): Int {
        // Every instance returns the same fixed type, so the adapter treats all these cells as one
        // view type.
        return 1
    }
}
