/*
 * Connects GiftRecordModel's paged listReceived to RecordPagePresenter, which does the main-thread
 * delivery and the loading views; here the calls are only renamed and forwarded.
 */
package app.pay.gift.api.ui.consume.presenter

import app.feature.pay.api.model.GiftRecordModel
import app.pay.gift.api.ui.consume.contract.ReceiveGiftRecordPresenter
import app.pay.gift.api.ui.consume.contract.ReceiveGiftRecordView
import app.payment.module.consume.record.RecordPagePresenter
import app.payment.module.consume.record.RecordPageView
import com.cydanix.pay.api.bean.ReceiveGiftRecord

class ReceiveGiftRecordPresenterImpl(view: ReceiveGiftRecordView?, private val model: GiftRecordModel) :
    RecordPagePresenter<ReceiveGiftRecord>(view), ReceiveGiftRecordPresenter {

    override fun initData() = loadFirst()

    override fun loadRecords(page: Int) = load(page)

    override fun request(page: Int, callback: (Boolean, String?, List<ReceiveGiftRecord>?) -> Unit) =
        model.listReceived(page, callback)

    /**
     * The cast relies on the constructor's view being a ReceiveGiftRecordView; show is only called
     * with that same view.
     */
    override fun show(view: RecordPageView, list: MutableList<ReceiveGiftRecord>?, message: String?, page: Int) =
        (view as ReceiveGiftRecordView).showList(list, message, page)
}
