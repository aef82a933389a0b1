/*
 * Calls the recharge records screen makes into its presenter.
 */
package app.payment.module.consume.record.recharge.contract

interface DealRecordPresenter {
    /** The first page, with the loading view. */
    fun loadData()

    fun loadPage(page: Int)

    fun release()
}
