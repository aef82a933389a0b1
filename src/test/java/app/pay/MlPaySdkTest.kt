/*
 * Starts the backend server for each test instance, connects AppClient to it, logs an account in
 * and seeds the default product list with one coin product. setUp then initialises MlPayService
 * with the app's base URL and OkHttp client and registers the Google Play provider. tearDown logs
 * the SDK out, disconnects and closes the server, in that order. One test checks the SDK's
 * failures when it is misused; the other drives PayRetryService through a retry run and collects
 * which orders end in its success and failure callbacks.
 */
package app.pay

import app.payment.impl.PaymentServiceExtra
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import backend.ShopProduct
import backend.pay
import com.obrovan.core.mlpay.common.callback.bean.MlPayBean
import com.obrovan.core.mlpay.googlepay.GooglePaySdkManager
import com.obrovan.core.mlpay.googlepay.payretry.PayRetryService
import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.ApiService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The pay-SDK path: MlPayService with the Google Play provider against the backend stand-in (its dialog: CoinShopTest). */
@RunWith(RobolectricTestRunner::class)
class MlPaySdkTest {

    /**
     * Field initialisers run once per test instance, so each test gets its own server and account.
     */
    private val server = BackendServer.start()
    private val account = server.state.createAccount("sdk@mail.example")
    private val shop = server.state.pay

    @Before
    fun setUp() {
        AppClient.connect(server)
        AppClient.logIn(server, account)
        shop.products["default"] = mutableListOf(ShopProduct("coin_60", "0.99", 60, default = true))
        // As the app's start hands it: the app's base URL and its client.
        MlPayService.init {
            url = NetworkService.config.apiConfig.serverUrl
            okHttpClient = ApiService.createOkHttpClient()
        }
        MlPayService.registerPayProvider(GooglePaySdkManager.createManager(RuntimeEnvironment.getApplication()))
    }

    @After
    fun tearDown() {
        MlPayService.logout()
        AppClient.disconnect()
        server.close()
    }

    @Test
    fun theSdkRefusesToStartWithoutItsUrlAndFindsNoProviderAfterLogout() {
        // After logout no provider is registered, so createPay throws with a message starting
        // "Provider for".
        MlPayService.logout()
        try {
            MlPayService.createPay(PaymentServiceExtra::class.java)
            throw AssertionError("a provider after logout")
        } catch (e: RuntimeException) {
            assertTrue(e.message!!.startsWith("Provider for"))
        }
        try {
            // A null url is refused with the exact message checked below.
            MlPayService.init { url = null }
            throw AssertionError("started without a url")
        } catch (e: RuntimeException) {
            assertEquals("pay Url is Null", e.message)
        }
    }

    @Test
    fun anUnfinishedPurchaseIsRetriedAndWithoutTheStoreEndsAsAFailure() {
        val succeeded = mutableListOf<String?>()
        val failed = mutableListOf<String?>()
        // Each callback records only the order's outTradeNo, so the lists show which order ended
        // which way.
        PayRetryService.setPayCallback(object : PayRetryService.PayRetryListener {
            override fun onPaySuccess(mlPayBean: MlPayBean) { succeeded += mlPayBean.outTradeNo }
            override fun onPayFailure(mlPayBean: MlPayBean) { failed += mlPayBean.outTradeNo }
        })
        // The retry service gets its own NetworkConfig, built from a fresh client from ApiService
        // and the same server URL.
        PayRetryService.init(RuntimeEnvironment.getApplication(), NetworkService.config.let { app.network.NetworkConfig(ApiService.createOkHttpClient(), it.apiConfig.serverUrl) })
        PayRetryService.addRetry(MlPayBean().apply { outTradeNo = "T-consumed"; orderId = "GPA.1" })
        PayRetryService.addRetry(MlPayBean().apply { outTradeNo = "T-open"; orderId = "GPA.2" })
        // An earlier purchase consumed in a retry run is no longer pending.
        PayRetryService.onRetrySuccess(MlPayBean().apply { outTradeNo = "T-consumed"; orderId = "GPA.1" })

        PayRetryService.startRetry(0, 0, 2)
        // The block yields the failed list once it has an entry and null before that, so the wait
        // ends at the first failure.
        await { failed.takeIf { it.isNotEmpty() } }
        // The order marked done through onRetrySuccess reports success. The open order, with no
        // Play Store under Robolectric to finish it, reports failure.
        assertEquals(listOf("T-consumed"), succeeded)
        assertEquals(listOf("T-open"), failed)
    }
}
