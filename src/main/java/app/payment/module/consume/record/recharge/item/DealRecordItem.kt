/*
 * Binds one DealRecord into the pay_deal_item_record layout, under view type 1.
 */
package app.payment.module.consume.record.recharge.item

import androidx.recyclerview.widget.RecyclerView
import app.recycler.UiKitRecyclerItemType
import com.cydanix.pay.api.R
import com.cydanix.pay.api.bean.DealRecord
import com.cydanix.pay.api.databinding.PayDealItemRecordBinding

/** One recharge record: what was bought, the coins, the order number, the time and whether it was paid. */
class DealRecordItem(record: DealRecord) : UiKitRecyclerItemType<DealRecord, RecyclerView.ViewHolder>(record) {

    override fun getItemLayoutRes(): Int = R.layout.pay_deal_item_record

    /**
     * Every DealRecordItem reports this same fixed type, whatever record it holds.
     */
    override val viewType: Int
        get() = 1

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = PayDealItemRecordBinding.bind(holder.itemView)
        // With no record the method returns early, and the row keeps whatever the recycled view
        // showed before.
        val record = data ?: return
        binding.nameText.text = record.desc
        binding.priceText.text = "+${record.sku_count ?: 0}"
        binding.orderText.text = record.out_trade_no
        binding.timeText.text = record.created_at
        // Only a result_code of 1 counts as paid; any other value, or none, shows unpaid.
        binding.resultText.setText(if (record.result_code == 1) R.string.pay_record_paid else R.string.pay_record_unpaid)
    }
}
