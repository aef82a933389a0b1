/*
 * Runs the whole app from HostStart with a logged-in account, opens each of the two coin dialogs
 * by route, and buys through BillingStore. BillingStore's next purchase flow is either closed
 * unpaid or paid with a token the test chooses. The server's shop holds the same two products,
 * records each order and how often it was reported, and credits coins only for tokens in
 * verifiedTokens, so a test decides when a paid purchase is confirmed. Every wait runs the main
 * looper forward in steps through waitFor. Shared static state (BillingStore, pendingPayItems, the
 * pay service login, the SDK switch) is reset after each test.
 */
package com.cydanix.pay.api

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.pay.MlPayService
import app.router.Router
import backend.BackendServer
import backend.ShopProduct
import backend.pay
import com.android.billingclient.api.BillingStore
import com.altaza.cocos.home.MeowMainFragment
import com.cydanix.HostStart
import com.cydanix.MainActivity
import com.cydanix.app.App
import com.cydanix.feature.config.bean.PaySdkConfig
import com.cydanix.pay.api.ui.coin.PayStatusHolder
import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.ApiService
import com.torrato.language_api.R as LanguageR
import navigation.NavigatorHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Buying coins in the app, logged in from the launcher, with the billing stand-in as the store
 * (two products in its catalogue and in the backend stand-in's shop).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyLoad.ON)
class CoinShopTest {
    private val server = BackendServer.start()
    private val shop = server.state.pay
    private val account = server.state.createAccount("coins@mail.example")
    private lateinit var app: Application
    private lateinit var launcher: ActivityController<MainActivity>

    @Before
    fun setUp() {
        // Only coin_60 is marked default, so a buy with no row chosen orders it; coin_300 carries
        // 30 extra coins.
        shop.products["default"] = mutableListOf(ShopProduct("coin_60", "0.99", 60, default = true), ShopProduct("coin_300", "4.99", 300, present = 30))
        // The store's prices are in millionths of the currency unit: 990_000 / 1_000_000 is 0.99,
        // matching the text "$0.99".
        BillingStore.addProduct("coin_60", "$0.99", 990_000, "USD")
        BillingStore.addProduct("coin_300", "$4.99", 4_990_000, "USD")
        // Logged in from an earlier run: the start replays the login (AppLifecycle.onLogin starts the pay SDK).
        app = HostStart.start(server, account)
        // The client that sends the member's token, as the app's start selects it (once a process here).
        NetworkService.config.useClient(ApiService.ClientType.FULL)
        // setup() takes the activity through create, start and resume, but the home fragment
        // appears only later, so the test waits for it.
        launcher = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("the home") { NavigatorHolder.getCurrentFragment() as? MeowMainFragment }
    }

    @After
    fun stop() {
        // The activity is torn down first so no screen still uses the pay service or the billing
        // store when they are logged out and cleared.
        launcher.pause().stop().destroy()
        MlPayService.logout()
        BillingStore.clear()
        PayStatusHolder.pendingPayItems.clear()
        HostStart.stop(server)
    }

    /** Runs the main looper, its clock going on by step each round (about as the wall clock does), until value gives non-null. */
    private fun <T> waitFor(what: String, step: Long = 10, value: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("waited for $what")
    }

    /**
     * Returns only once the dialog has a view, because the helpers below find its widgets through
     * requireView.
     */
    private inline fun <reified T : DialogFragment> openDialog(route: String): T {
        Router.build(route).go()
        return waitFor(route) { NavigatorHolder.getFragmentManager()?.fragments?.filterIsInstance<T>()?.firstOrNull()?.takeIf { it.view != null } }
    }

    /** The prices the dialog's rows show, once it lists products. */
    private fun shownPrices(dialog: DialogFragment): List<String> = waitFor("the products") {
        // A row not yet bound has no view holder, and a bound row whose price has not arrived
        // shows the text "null"; either case keeps the wait going.
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.productRecyclerView)!!
        (0 until (list.adapter?.itemCount ?: 0)).map {
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.item_golden_price)?.text?.toString()
        }.takeIf { it.isNotEmpty() && it.none { price -> price == null || price == "null" } }?.map { it!! }
    }

    /**
     * Wall time of the last accepted tap. Starting at 0 lets the first tap through at once.
     */
    private var lastTap = 0L

    private fun buy(dialog: DialogFragment) {
        // The buy button takes one tap a second, on the wall clock, counted from its own reading in the tap it took:
        // so the time is read after the tap (one read before it can be a millisecond early, and the next tap dropped).
        waitFor("the buy button") { true.takeIf { System.currentTimeMillis() > lastTap + 1000 } }
        dialog.requireView().findViewById<TextView>(R.id.btn_commit)!!.performClick()
        lastTap = System.currentTimeMillis()
    }

    /** The text of the toast shown last (the app's toasts carry their own layout). */
    private fun latestToast(): String? = (ShadowToast.getLatestToast()?.view as? ViewGroup)?.let { toast ->
        (0 until toast.childCount).map { toast.getChildAt(it) }.filterIsInstance<TextView>().firstOrNull { it.text.isNotEmpty() }?.text?.toString()
    }

    @Test
    fun theCoinDialogListsTheStoresProductsABuyEndsUnpaidAndABuyTheStoreTookCreditsTheCoins() {
        // The "/meow/pay/rose" route opens the dialog from the ui.coin package; "/meow/pay/sdk"
        // below opens the one from ui.rose.
        val dialog = openDialog<com.cydanix.pay.api.ui.coin.MeowPayCoinDialogFragment>("/meow/pay/rose")
        assertEquals(listOf("$0.99", "$4.99"), shownPrices(dialog))

        buy(dialog) // the default product, coin_60; the store's sheet is closed without paying
        waitFor("the cancelled purchase") { latestToast()?.takeIf { it == app.getString(LanguageR.string.payment_cancel) } }
        // The server keeps the order even though the store flow was cancelled: exactly one order,
        // unpaid.
        assertEquals("coin_60", shop.orders.values.single().product.id)
        assertFalse(shop.orders.values.single().paid)
        assertTrue(BillingStore.ownedPurchases().isEmpty())
        assertEquals(0L, shop.coins(account))

        // The next flow pays with this token, and adding the token to verifiedTokens lets the
        // server confirm it on the first report.
        BillingStore.payNextFlow("tok-paid")
        shop.verifiedTokens += "tok-paid"
        buy(dialog)
        // coin_60 carries no extra coins, so the balance goes from 0 to exactly 60.
        waitFor("the coins") { shop.coins(account).takeIf { it == 60L } }
        waitFor("the dialog closed") { dialog.takeIf { !it.isAdded } }
        assertTrue(shop.orders.values.last().paid)
        // A credited purchase is consumed, so the store owns nothing afterwards.
        assertTrue(BillingStore.ownedPurchases().isEmpty())
        waitFor("the success") { latestToast()?.takeIf { it == app.getString(LanguageR.string.pay_purchased) } } // through the toast queue: a moment later
    }

    @Test
    fun thePaySdkDialogListsTheStoresProductsABuyEndsUnpaidAndABuyTheStoreTookCreditsTheCoins() {
        val dialog = openDialog<com.cydanix.pay.api.ui.rose.MeowPayCoinDialogFragment>("/meow/pay/sdk")
        assertEquals(listOf("$0.99", "$4.99"), shownPrices(dialog))

        buy(dialog)
        waitFor("the cancelled purchase") { latestToast()?.takeIf { it == app.getString(LanguageR.string.payment_cancel) } }
        assertEquals("coin_60", shop.orders.values.single().product.id)
        assertFalse(shop.orders.values.single().paid)
        // The pay SDK dialog leaves the same trace for a cancelled buy as the coin dialog.
        assertEquals(0L, shop.coins(account))

        BillingStore.payNextFlow("tok-sdk")
        shop.verifiedTokens += "tok-sdk"
        buy(dialog)
        waitFor("the coins") { shop.coins(account).takeIf { it == 60L } }
        waitFor("the success") { latestToast()?.takeIf { it == app.getString(LanguageR.string.pay_purchased) } }
        assertTrue(BillingStore.ownedPurchases().isEmpty())
    }

    @Test
    fun onThePaySdkAPurchaseTheServerHoldsStaysOwnedAndItsRetryCreditsItOnceConfirmed() {
        val dialog = openDialog<com.cydanix.pay.api.ui.rose.MeowPayCoinDialogFragment>("/meow/pay/sdk")
        shownPrices(dialog)
        // The token is paid but not verified, so the server holds the purchase.
        BillingStore.payNextFlow("tok-held")
        buy(dialog)
        // The server holds it (not verified yet): not consumed, no coins; the retry reports it again.
        val order = waitFor("the retry's report", step = 200) { shop.orders.values.singleOrNull()?.takeIf { it.reports >= 2 } }
        assertEquals(1, BillingStore.ownedPurchases().size)
        assertEquals(0L, shop.coins(account))

        // Once the token is verified, the next retry is confirmed, credited and consumed without
        // another tap.
        shop.verifiedTokens += "tok-held"
        waitFor("the coins", step = 200) { shop.coins(account).takeIf { it == 60L } }
        assertTrue(order.consumed)
        assertTrue(BillingStore.ownedPurchases().isEmpty())
    }

    @Test
    fun aPurchaseTheStoreTookButTheServerDidNotConfirmIsRetriedOnTheHomeAfterHalfAMinute() {
        // Turns the pay SDK switch off so the home's own retry handles the purchase. The finally
        // block restores the earlier value even when an assertion fails.
        val sdkBefore = readPaySdkSwitchAs(false)
        try {
            val dialog = openDialog<com.cydanix.pay.api.ui.coin.MeowPayCoinDialogFragment>("/meow/pay/rose")
            shownPrices(dialog)
            // The store takes the money but its receipt is not yet confirmed to the server: no coins, the purchase stays owned.
            BillingStore.payNextFlow("tok-late")
            buy(dialog)
            // pendingPayItems maps each unfinished purchase's out trade number to the time it was
            // recorded, in milliseconds.
            val outTradeNo = waitFor("the unfinished purchase") { PayStatusHolder.pendingPayItems.keys.firstOrNull() }
            val order = waitFor("the report") { shop.orders[outTradeNo]?.takeIf { it.reports == 1 } }
            // With the dialog closed, only the home is left to retry the purchase.
            dialog.dismissAllowingStateLoss()
            assertEquals(1, BillingStore.ownedPurchases().size)
            assertEquals(0L, shop.coins(account))
            shop.verifiedTokens += "tok-late"

            // Back on the home within half a minute: it is not retried (a retry records its time anew).
            val recorded = PayStatusHolder.pendingPayItems[outTradeNo]!!
            // Pausing and resuming re-enters the home, which is what runs its retry check.
            launcher.pause().resume()
            assertEquals(recorded, PayStatusHolder.pendingPayItems[outTradeNo])

            // Recorded more than 30 s ago, it is retried on entering the home, reaches the server and is credited.
            PayStatusHolder.pendingPayItems[outTradeNo] = recorded - 31_000
            launcher.pause().resume()
            waitFor("the coins") { shop.coins(account).takeIf { it == 60L } }
            // Two reports: the one from the buy and the one sent by the home's retry.
            assertEquals(2, order.reports)
            assertTrue(order.paid)
            assertTrue(BillingStore.ownedPurchases().isEmpty())
            // The entry is removed from pendingPayItems once the retry is done.
            waitFor("the retry done") { PayStatusHolder.pendingPayItems.takeIf { it.isEmpty() } }
        } finally {
            readPaySdkSwitchAs(sdkBefore)
        }
    }

    /**
     * The home's retry serves the coin shop when the remote config turns the pay SDK off. The app reads that
     * switch once per process (PaySdkConfig.isEnableSdk); this JVM runs many app starts, so the test sets the
     * value read, and puts the one before back after. Gives the one before.
     */
    private fun readPaySdkSwitchAs(read: Any?): Any? {
        // The lazy behind isEnableSdk is kept in a static field with the $delegate suffix;
        // reflection fetches that delegate object.
        val lazy = PaySdkConfig::class.java.getDeclaredField("isEnableSdk\$delegate").apply { isAccessible = true }.get(null)
        val value = lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        // Swaps the value cached in the delegate's _value field: it returns what was there and
        // stores read, so later reads of isEnableSdk give read.
        return value.get(lazy).also { value.set(lazy, read) }
    }
}
