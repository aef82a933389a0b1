/*
 * Forwards BillingView's calls onto BuyRosePresenterNew, which holds all the billing state; this
 * class keeps none of its own and only maps calls, so changes in behaviour belong in the wrapped
 * presenter.
 */
package app.pay.view

import com.core.pay.billing.bean.BillingPayResult
import com.core.pay.billing.bean.BillingProduct
import com.core.pay.billing.bean.LocalPurchase
import com.cydanix.pay.api.bean.Product
import com.cydanix.pay.api.repository.GooglePayRepository
import com.cydanix.pay.api.ui.coin.BuyRosePresenterNew
import com.cydanix.pay.api.ui.coin.CoinPayView

/**
 * The presenter of ui/rose's coin screens (BuyRoseFragmentNew, BuyRoseDialogFragmentNew): the coin dialog's
 * billing presenter, BuyRosePresenterNew, under the calls these screens make.
 */
class BillingPresenter(view: CoinPayView, repository: GooglePayRepository) : BillingView {

    /**
     * Built with the same view and repository, so the wrapped presenter's callbacks go straight to
     * the screen.
     */
    private val presenter = BuyRosePresenterNew(view, repository)

    override fun start() = presenter.restorePurchases()

    /**
     * The screens call it once, before their first load: it connects the store as start does.
     */
    override fun onPause() = presenter.restorePurchases()

    override fun init(type: String, waitingTime: Int?) = presenter.init(type, waitingTime)

    override fun verifyPurchase() = presenter.init()

    override fun verifyPurchase(orderId: String, callback: (Boolean) -> Unit) = presenter.verifyOrder(orderId, callback)

    /**
     * The wrapped presenter may report a null result; it is replaced with a default
     * BillingPayResult, so callers always get a non-null one. The success flag and code pass
     * through unchanged.
     */
    override fun consumePurchase(
        purchase: LocalPurchase,
        product: BillingProduct,
        type: Int,
        position: Int?,
        callback: (Boolean, Int?, BillingPayResult) -> Unit
    ) = presenter.startPurchase(purchase, product, type, position) { success, code, result ->
        callback(success, code, result ?: BillingPayResult())
    }

    override fun showProduct(products: Product) = presenter.selectProduct(products)

    override fun onResume(canQuery: Boolean?) = presenter.onResume(canQuery)

    override fun release() = presenter.release()
}
