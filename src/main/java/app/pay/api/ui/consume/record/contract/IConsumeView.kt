/*
 * Adds a typed list callback to the shared record page view; a null list marks a failed page, and
 * desc then carries the error text.
 */
package app.pay.api.ui.consume.record.contract

import app.payment.module.consume.record.RecordPageView
import com.cydanix.pay.api.bean.PayConsumeRecord

/** The consume records screen as its presenter drives it; status is the page shown. */
interface IConsumeView : RecordPageView {
    fun showList(payConsumeRecords: MutableList<PayConsumeRecord>?, desc: String?, status: Int)
}
