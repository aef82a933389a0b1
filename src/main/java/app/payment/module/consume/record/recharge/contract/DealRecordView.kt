/*
 * Typed list callback on the shared record page view; pageNo is the page that was requested, and a
 * null list means that page failed.
 */
package app.payment.module.consume.record.recharge.contract

import app.payment.module.consume.record.RecordPageView
import com.cydanix.pay.api.bean.DealRecord

/** The recharge records screen as its presenter drives it. */
interface DealRecordView : RecordPageView {
    fun showList(list: List<DealRecord>?, message: String?, pageNo: Int)
}
