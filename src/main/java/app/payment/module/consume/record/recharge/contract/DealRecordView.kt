package app.payment.module.consume.record.recharge.contract

import com.cydanix.pay.api.bean.DealRecord

/** The recharge records screen as its presenter drives it. */
interface DealRecordView {
    fun showLoading()

    fun hideLoading()

    fun finishRefresh()

    fun finishLoadMore()

    fun showEmpty(show: Boolean, message: String? = null)

    fun showList(list: List<DealRecord>?, message: String?, pageNo: Int)
}
