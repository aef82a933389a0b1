/*
 * Binds one PayConsumeRecord into the pay_item_record layout for the recycler.
 */
package app.pay.api.ui.consume.record.item

import androidx.recyclerview.widget.RecyclerView
import app.recycler.UiKitRecyclerItemType
import com.cydanix.pay.api.R
import com.cydanix.pay.api.bean.PayConsumeRecord
import com.cydanix.pay.api.databinding.PayItemRecordBinding

/** One consume record: what the coins went on, how many and when. */
class ConsumeRecordItem(record: PayConsumeRecord) : UiKitRecyclerItemType<PayConsumeRecord, RecyclerView.ViewHolder>(record) {

    override fun getItemLayoutRes(): Int = R.layout.pay_item_record

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The binding is made again on every bind from the recycled item view; it is not cached in
        // the holder.
        val binding = PayItemRecordBinding.bind(holder.itemView)
        binding.tvName.text = data.desc
        // Spent coins are shown with a minus sign, so a missing price shows as -0.
        binding.tvConsume.text = "-${data.gift_price ?: 0}"
        binding.tvTime.text = data.created_at_date
    }
}
