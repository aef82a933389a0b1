/*
 * Feeds DealRecordRepository pages through RecordPagePresenter to the recharge records screen.
 * loadData shows the loading view and fetches page 1; loadPage fetches the given page without it.
 */
package app.payment.module.consume.record.recharge.presenter

import app.payment.module.consume.record.RecordPagePresenter
import app.payment.module.consume.record.RecordPageView
import app.payment.module.consume.record.recharge.contract.DealRecordPresenter
import app.payment.module.consume.record.recharge.contract.DealRecordView
import app.payment.module.consume.repository.DealRecordRepository
import com.cydanix.pay.api.bean.DealRecord

class DealRecordPresenterImpl(
    view: DealRecordView?,
    private val repository: DealRecordRepository,
) : RecordPagePresenter<DealRecord>(view), DealRecordPresenter {

    override fun loadData() = loadFirst()

    override fun loadPage(page: Int) = load(page)

    override fun request(page: Int, callback: (Boolean, String?, List<DealRecord>?) -> Unit) =
        repository.listRecords(page, callback)

    /**
     * The cast holds because the constructor only accepts a DealRecordView.
     */
    override fun show(view: RecordPageView, list: MutableList<DealRecord>?, message: String?, page: Int) =
        (view as DealRecordView).showList(list, message, page)
}
