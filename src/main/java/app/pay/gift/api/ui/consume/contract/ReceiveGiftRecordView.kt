/*
 * Adds a typed list callback to the shared record page view; a null list marks a failed page, with
 * message holding the error text.
 */
package app.pay.gift.api.ui.consume.contract

import app.payment.module.consume.record.RecordPageView
import com.cydanix.pay.api.bean.ReceiveGiftRecord

/** The received-gifts screen as its presenter drives it. */
interface ReceiveGiftRecordView : RecordPageView {
    fun showList(list: MutableList<ReceiveGiftRecord>?, message: String?, page: Int)
}
