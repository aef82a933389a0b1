/*
 * Subclasses supply request, which fetches a page and may answer on any thread, and show, which
 * renders it. load joins the two: it posts every result to the main looper, closes the loading,
 * refresh and load-more indicators, then calls show. release nulls the view.
 */
package app.payment.module.consume.record

import android.os.Handler
import android.os.Looper

/** A records screen as its presenter drives it (the recharge, consume and gift lists). */
interface RecordPageView {
    fun showLoading()

    fun hideLoading()

    fun finishRefresh()

    fun finishLoadMore()

    fun showEmpty(show: Boolean, message: String? = null)
}

/**
 * Loads a records list a page at a time and hands each page to the screen on the main thread;
 * a failed page is shown as a null page carrying the error message.
 */
abstract class RecordPagePresenter<T>(private var view: RecordPageView?) {

    private val main = Handler(Looper.getMainLooper())

    protected abstract fun request(page: Int, callback: (success: Boolean, message: String?, records: List<T>?) -> Unit)

    protected abstract fun show(view: RecordPageView, list: MutableList<T>?, message: String?, page: Int)

    /** The first page, with the loading view. */
    protected fun loadFirst() {
        view?.showLoading()
        load(1)
    }

    protected fun load(page: Int) {
        request(page) { success, message, records ->
            main.post {
                // A result that arrives after release finds no view and is discarded, so a closed
                // screen is never touched.
                val view = view ?: return@post
                view.hideLoading()
                view.finishRefresh()
                view.finishLoadMore()
                // A successful page with null records becomes an empty mutable list. A failure
                // passes null, which the screen treats as the error case and pairs with the
                // message.
                show(view, if (success) records.orEmpty().toMutableList() else null, message, page)
            }
        }
    }

    open fun release() {
        view = null
    }
}
