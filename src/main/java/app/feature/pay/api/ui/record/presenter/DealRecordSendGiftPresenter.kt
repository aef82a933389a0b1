/*
 * The sent-gifts presenter: RecordPagePresenter runs the paging, and this class supplies the
 * request (GiftRecordModel.listSent) and how a page is shown.
 */
package app.feature.pay.api.ui.record.presenter

import app.feature.pay.api.model.GiftRecordModel
import app.feature.pay.api.ui.record.contract.GiftRecordPresenter
import app.feature.pay.api.ui.record.contract.GiftRecordView
import app.payment.module.consume.record.RecordPagePresenter
import app.payment.module.consume.record.RecordPageView
import com.cydanix.pay.api.bean.SendGiftRecord

class DealRecordSendGiftPresenter(view: GiftRecordView?, private val model: GiftRecordModel) :
    RecordPagePresenter<SendGiftRecord?>(view), GiftRecordPresenter {

    override fun loadFirstPage() = loadFirst()

    override fun loadPage(page: Int) = load(page)

    override fun request(page: Int, callback: (Boolean, String?, List<SendGiftRecord?>?) -> Unit) =
        model.listSent(page, callback)

    /**
     * The cast throws for any view that is not a GiftRecordView; the constructor accepts only that
     * type.
     */
    override fun show(view: RecordPageView, list: MutableList<SendGiftRecord?>?, message: String?, page: Int) =
        (view as GiftRecordView).showList(list, message, page)
}
