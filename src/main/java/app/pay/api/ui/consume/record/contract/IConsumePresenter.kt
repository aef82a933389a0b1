/*
 * Calls the consume records screen makes into its presenter.
 */
package app.pay.api.ui.consume.record.contract

interface IConsumePresenter {
    /** The first page, with the loading view. */
    fun initData()

    fun loadPage(page: Int)

    fun release()
}
