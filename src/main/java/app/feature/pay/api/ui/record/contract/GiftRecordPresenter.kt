/*
 * The presenter contract of the sent-gifts record screen: page loading and release.
 */
package app.feature.pay.api.ui.record.contract

interface GiftRecordPresenter {
    /** The first page, with the loading view. */
    fun loadFirstPage()

    fun loadPage(page: Int)

    fun release()
}
