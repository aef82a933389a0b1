/*
 * Opens DealRecordRechargeFragment in a bare FragmentActivity and checks its list against
 * server.state.pay.orders: only the account's own orders, newest first, with their coins and paid
 * state. There is no @Before. Each test connects and logs in itself, and the second test closes
 * the server right after the login, so the screen's request fails and its empty state shows the
 * network error with a retry button.
 */
package com.cydanix.pay.api.ui.consume

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.router.Router
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import backend.PayOrder
import backend.ShopProduct
import backend.pay
import com.cydanix.pay.api.R
import core.AppContextHolder
import locale.LocaleUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The recharge records screen lists the account's orders from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DealRecordRechargeFragmentTest {

    private val server = BackendServer.start()
    private val account = server.state.createAccount("records@mail.example")

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    private fun open(): View {
        val app = RuntimeEnvironment.getApplication()
        // As the app's start sets them: the context the error handler and the messages read.
        AppContextHolder.setContext(app)
        LocaleUtils.setAppContext(app)
        Router.initialize(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Created only after the login, so the fragment's requests go out for the logged-in
        // account.
        val fragment = DealRecordRechargeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    @Test
    fun theAccountsOrdersAreListedNewestFirstWithTheirState() {
        AppClient.connect(server)
        AppClient.logIn(server, account)
        val shop = server.state.pay
        val other = server.state.createAccount("other@mail.example")
        // T2 belongs to the other account, so only T1 and T3 should be listed.
        listOf(PayOrder("T1", account, ShopProduct("coin_60", "0.99", 60)),
            PayOrder("T2", other, ShopProduct("coin_60", "0.99", 60)),
            PayOrder("T3", account, ShopProduct("coin_300", "4.99", 300, present = 30)).apply { paid = true })
            .forEach { shop.orders[it.outTradeNo] = it }

        val list = open().findViewById<RecyclerView>(R.id.recyclerView)!!
        await { list.adapter?.itemCount?.takeIf { it == 2 } }
        // The list is measured and laid out by hand so it creates child views; getChildAt reads
        // only those.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val first = list.getChildAt(0)
        // T3 was added last and is shown first: newest first.
        assertEquals("T3", first.findViewById<TextView>(R.id.tv_order)!!.text)
        // coin_300 gives 300 coins plus 30 extra, shown as +330.
        assertEquals("+330", first.findViewById<TextView>(R.id.tv_price)!!.text)
        assertEquals(list.context.getString(R.string.pay_record_paid), first.findViewById<TextView>(R.id.tv_result)!!.text)
        assertEquals(list.context.getString(R.string.pay_record_unpaid), list.getChildAt(1).findViewById<TextView>(R.id.tv_result)!!.text)
    }

    @Test
    fun withoutAnAnswerTheNetworkErrorIsShownWithARetry() {
        AppClient.connect(server)
        AppClient.logIn(server, account)
        // Closed after the login, so the screen's own request is the call that fails.
        server.close()
        val root = open()
        val message = root.findViewById<TextView>(R.id.empty_msg)!!
        await { message.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals(root.context.getString(R.string.pay_network_text), message.text)
        // The retry button is shown alongside the message.
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.empty_btn)!!.visibility)
    }
}
