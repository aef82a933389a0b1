/*
 * Binds a DateItem header into the pay_item_date_time layout as a year-month-day date.
 */
package app.pay.gift.api.ui.consume.item

import androidx.recyclerview.widget.RecyclerView
import app.recycler.UiKitRecyclerItemType
import com.cydanix.pay.api.R
import com.cydanix.pay.api.bean.DateItem
import com.cydanix.pay.api.databinding.PayItemDateTimeBinding
import com.torrato.base.common.utils.DateUtils

/** The day header above the gift records of that day. */
class DateItemType(item: DateItem) : UiKitRecyclerItemType<DateItem, RecyclerView.ViewHolder>(item) {

    override fun getItemLayoutRes(): Int = R.layout.pay_item_date_time

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // timeMills is already in milliseconds and is passed straight through, unlike the gift
        // rows' seconds; a missing value is formatted as 0.
        PayItemDateTimeBinding.bind(holder.itemView).tvDate.text = DateUtils.formatTimestamp(data.timeMills ?: 0, "yyyy-MM-dd")
    }
}
