/*
 * The row binder for a sent gift; it binds the view again each time a holder is bound.
 */
package app.feature.pay.api.ui.record.binder

import androidx.recyclerview.widget.RecyclerView
import app.recycler.UiKitRecyclerItemType
import com.cydanix.pay.api.R
import com.cydanix.pay.api.bean.SendGiftRecord
import com.cydanix.pay.api.databinding.PaySendGiftItemRecordBinding
import com.torrato.base.common.utils.DateUtils

/** One sent gift: what it was, what it cost and at what time. */
class SendGiftRecordBinder(record: SendGiftRecord) : UiKitRecyclerItemType<SendGiftRecord, RecyclerView.ViewHolder>(record) {

    override fun getItemLayoutRes(): Int = R.layout.pay_send_gift_item_record

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = PaySendGiftItemRecordBinding.bind(holder.itemView)
        binding.tvDescrip.text = data.desc
        // The spent amount is shown with a minus sign; a null amount shows "-0".
        binding.tvPrice.text = "-${data.amount ?: 0}"
        // The timestamp is in seconds, so it is multiplied by 1000 for milliseconds; only the hour
        // and minute show, and a null time shows the time of the epoch.
        binding.tvTime.text = DateUtils.formatTimestamp((data.created_timestamp ?: 0) * 1000, "HH:mm")
    }
}
