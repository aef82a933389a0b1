/*
 * Calls the received gifts screen makes into its presenter.
 */
package app.pay.gift.api.ui.consume.contract

interface ReceiveGiftRecordPresenter {
    /** The first page, with the loading view. */
    fun initData()

    fun loadRecords(page: Int)

    fun release()
}
