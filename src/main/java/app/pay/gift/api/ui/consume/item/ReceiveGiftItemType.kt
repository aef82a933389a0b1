/*
 * Binds one ReceiveGiftRecord into its row layout, showing only the hour and minute of its time.
 */
package app.pay.gift.api.ui.consume.item

import androidx.recyclerview.widget.RecyclerView
import app.recycler.UiKitRecyclerItemType
import com.cydanix.pay.api.R
import com.cydanix.pay.api.bean.ReceiveGiftRecord
import com.cydanix.pay.api.databinding.PayReceiveGiftItemRecordBinding
import com.torrato.base.common.utils.DateUtils

/** One received gift: what it was, what it brought and at what time. */
class ReceiveGiftItemType(record: ReceiveGiftRecord) : UiKitRecyclerItemType<ReceiveGiftRecord, RecyclerView.ViewHolder>(record) {

    override fun getItemLayoutRes(): Int = R.layout.pay_receive_gift_item_record

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = PayReceiveGiftItemRecordBinding.bind(holder.itemView)
        binding.tvDescrip.text = data.desc
        // Received amounts carry a plus sign, so a missing amount shows +0.
        binding.tvPrice.text = "+${data.amount ?: 0}"
        // created_timestamp is in seconds and is scaled to milliseconds before formatting: a value
        // of 90 becomes 90000. A missing value is formatted as 0.
        binding.tvTime.text = DateUtils.formatTimestamp((data.created_timestamp ?: 0) * 1000, "HH:mm")
    }
}
