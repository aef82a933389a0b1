/*
 * Plugs the consume records repository into RecordPagePresenter, which handles paging, thread
 * delivery and the loading views; this class only renames the interface calls and forwards pages.
 */
package app.pay.api.ui.consume.record.presenter

import app.pay.api.ui.consume.record.contract.IConsumePresenter
import app.pay.api.ui.consume.record.contract.IConsumeView
import app.pay.api.ui.data.ConsumeRepository
import app.payment.module.consume.record.RecordPagePresenter
import app.payment.module.consume.record.RecordPageView
import com.cydanix.pay.api.bean.PayConsumeRecord

class ConsumePresenter(view: IConsumeView?, private val repository: ConsumeRepository) :
    RecordPagePresenter<PayConsumeRecord>(view), IConsumePresenter {

    override fun initData() = loadFirst()

    override fun loadPage(page: Int) = load(page)

    override fun request(page: Int, callback: (Boolean, String?, List<PayConsumeRecord>?) -> Unit) =
        repository.listRecords(page, callback)

    /**
     * The cast holds because the view passed to the constructor is an IConsumeView, and show only
     * ever receives that view.
     */
    override fun show(view: RecordPageView, list: MutableList<PayConsumeRecord>?, message: String?, page: Int) =
        (view as IConsumeView).showList(list, message, page)
}
