/*
 * Display callbacks for a paged list of sent-gift records, covering the list, empty, loading and
 * refresh or load-more completion states.
 */
package app.module.pay.ui.view.record.gift

import com.cydanix.pay.api.bean.SendGiftRecord

interface GiftRecordView {

    fun showList(list: List<SendGiftRecord>, errorMsg: String, page: Int)

    fun showEmpty(needEmpty: Boolean =true, errorMsg: String ="")

    fun finishLoadMore()

    fun finishRefresh()

    fun showLoading()

    fun hideLoading()
}
