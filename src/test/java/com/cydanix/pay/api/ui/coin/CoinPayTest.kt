/*
 * Exercises BuyRosePresenterNew and PayRepository directly against the test server. A
 * RecordingView ignores everything shown to it and only supplies an activity and a SKU name. Every
 * repository call reports through a callback; the tests capture the result in a local variable and
 * wait on it with await. The server credits a purchase only once its token is in
 * shop.verifiedTokens. Closing the server shows how each call reports a transport failure.
 */
package com.cydanix.pay.api.ui.coin

import backend.AppClient
import backend.AppClient.await
import android.app.Activity
import android.os.Looper
import backend.BackendServer
import backend.ShopProduct
import backend.pay
import com.core.pay.billing.bean.BillingPayResult
import com.core.pay.billing.bean.BillingProduct
import com.core.pay.billing.bean.LocalPurchase
import com.cydanix.pay.api.analysus.PaySkuEvent
import com.cydanix.pay.api.bean.ProductWrapper
import com.cydanix.pay.api.repository.PayRepository
import com.torrato.language_api.R
import core.AppContextHolder
import locale.LocaleUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The coin dialog's presenter and repository against the backend stand-in (the dialog itself: CoinShopTest). */
@RunWith(RobolectricTestRunner::class)
class CoinPayTest {

    private val server = BackendServer.start()
    private val account = server.state.createAccount("coins@mail.example")
    private val shop = server.state.pay
    private lateinit var activity: Activity

    /** The coin dialog as its presenter sees it. */
    private inner class RecordingView : CoinPayView {
        override fun getActivity(): Activity = activity
        override val skuName = PaySkuEvent.SKU_OTHER_BUY_COINS_HALF_POP
        override fun showLoading(msg: String?) {}
        override fun hideLoading() {}
        override fun showProductList(data: ProductWrapper?) {}
    }

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(context)
        LocaleUtils.setAppContext(context)
        AppClient.connect(server)
        AppClient.logIn(server, account)
        // coin_300 carries 30 extra coins, so crediting it gives 300 + 30 = 330.
        shop.products["default"] = mutableListOf(ShopProduct("coin_60", "0.99", 60, default = true), ShopProduct("coin_300", "4.99", 300, present = 30))
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    private fun listProducts(): ProductWrapper {
        var listed: ProductWrapper? = null
        // listed is set only on success, and await waits until it is non-null.
        PayRepository().listProducts("default", "0") { success, _, data -> if (success) listed = data }
        return await { listed }
    }

    @Test
    fun aProductTheStoreDidNotPriceGetsNoOrder() {
        val presenter = BuyRosePresenterNew(RecordingView(), PayRepository())
        // Index 1 is coin_300, which this test never adds to the billing store, so the presenter
        // finds no store price for it.
        presenter.selectProduct(listProducts().products!![1])
        // The sleep and the idle give any asynchronous order request time to reach the server
        // before the check.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shop.orders.isEmpty())
    }

    @Test
    fun theBackendConfirmsAndCreditsOnlyAPurchaseVerifiedWithTheStore() {
        val repository = PayRepository()
        var created: BillingProduct? = null
        // The price is given both as text and in millionths: 4_990_000 is 4.99 USD.
        repository.createGooglePayOrder("coin_300", "4.99", 4_990_000, "USD", "shop", 1, "") { ok, _, data -> if (ok) created = data }
        val order = await { created }
        // The store's purchase record for this order, carrying the token the server checks against
        // verifiedTokens.
        val purchase = LocalPurchase().apply { orderId = "GPA.1"; token = "tok-1"; sku = "coin_300" }

        fun report(): BillingPayResult {
            var result: BillingPayResult? = null
            repository.reportPayResult(purchase, order, 1, 0) { ok, _, data -> if (ok) result = data }
            return await { result }
        }
        fun consume(): Boolean {
            var result: Boolean? = null
            repository.consumeGooglePay("GPA.1") { result = it }
            return await { result }
        }

        // Before the token is verified, the report returns is_owner 0, the consume is refused and
        // no coins are credited.
        assertEquals(0, report().is_owner)
        assertFalse(consume())
        assertEquals(0L, shop.coins(account))

        shop.verifiedTokens += "tok-1"
        val confirmed = report()
        assertEquals(1, confirmed.is_owner)
        assertEquals(1, confirmed.pay_success)
        // After one confirmed report and two consumes the balance is 330, so the coins are
        // credited only once even though both consumes return true.
        assertTrue(consume())
        assertTrue(consume())
        assertEquals(330L, shop.coins(account))
    }

    @Test
    fun transportFailuresReachTheCallbacks() {
        val repository = PayRepository()
        // With the server closed, every call fails in transport: the consume reports false, the
        // product list gives the pay_network_break string, and the order gives error code -1.
        server.close()
        var consumed: Boolean? = null
        repository.consumeGooglePay("GPA.1") { consumed = it }
        assertFalse(await { consumed })
        var message: String? = null
        repository.listProducts("default", "0") { success, msg, _ -> if (!success) message = msg }
        assertEquals(activity.getString(R.string.pay_network_break), await { message })
        var code: Int? = null
        repository.createGooglePayOrder("coin_60", "0.99", null, "USD", "shop", null, "") { _, errCode, _ -> code = errCode }
        assertEquals(-1, await { code })
    }
}
