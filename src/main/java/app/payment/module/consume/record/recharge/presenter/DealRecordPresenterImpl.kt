package app.payment.module.consume.record.recharge.presenter

import android.os.Handler
import android.os.Looper
import app.payment.module.consume.record.recharge.contract.DealRecordPresenter
import app.payment.module.consume.record.recharge.contract.DealRecordView
import app.payment.module.consume.repository.DealRecordRepository

class DealRecordPresenterImpl(
    private var view: DealRecordView?,
    private val repository: DealRecordRepository,
) : DealRecordPresenter {

    private val main = Handler(Looper.getMainLooper())

    override fun loadData() {
        view?.showLoading()
        loadPage(1)
    }

    /** A failed page is shown as an empty page carrying the error message. */
    override fun loadPage(page: Int) {
        repository.listRecords(page) { success, message, records ->
            main.post {
                view?.hideLoading()
                view?.finishRefresh()
                view?.finishLoadMore()
                view?.showList(if (success) records.orEmpty() else null, message, page)
            }
        }
    }

    override fun release() {
        view = null
    }
}
