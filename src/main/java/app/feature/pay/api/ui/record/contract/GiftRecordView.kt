/*
 * The view contract for the sent-gifts list; showList gets one loaded page with its message and
 * page number.
 */
package app.feature.pay.api.ui.record.contract

import app.payment.module.consume.record.RecordPageView
import com.cydanix.pay.api.bean.SendGiftRecord

/** The sent-gifts screen as its presenter drives it. */
interface GiftRecordView : RecordPageView {
    fun showList(list: MutableList<SendGiftRecord?>?, message: String?, page: Int)
}
