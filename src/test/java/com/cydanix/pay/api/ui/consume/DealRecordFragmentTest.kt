/*
 * Opens the gift and consume record fragments in a bare FragmentActivity and reads their lists
 * from the adapter's data rather than from laid-out views. Records go into server.state.pay.gifts
 * or spends, each with sender, receiver and time. The received list shows gifts the account
 * received, the sent list gifts it sent, and records are grouped under one DateItem header per
 * day. The second test loads a second page to check that a header is added only where the day
 * changes.
 */
package com.cydanix.pay.api.ui.consume

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.router.Router
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import backend.CoinSpend
import backend.GiftSent
import backend.pay
import com.cydanix.pay.api.R
import com.cydanix.pay.api.bean.DateItem
import com.cydanix.pay.api.bean.PayConsumeRecord
import com.cydanix.pay.api.bean.ReceiveGiftRecord
import com.cydanix.pay.api.bean.SendGiftRecord
import com.torrato.core.uikit.view.UiKitRefreshLayout
import com.torrato.core.uikit.view.UiKitTabLayout
import com.torrato.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter
import core.AppContextHolder
import locale.LocaleUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView

/** The records tab host lists the gifts received and sent, and the consume screen the coins spent. */
@RunWith(RobolectricTestRunner::class)
class DealRecordFragmentTest {

    private val server = BackendServer.start()
    private val account = server.state.createAccount("gifts@mail.example")
    /**
     * A second account, so gifts can go both ways and a spend can belong to someone else.
     */
    private val friend = server.state.createAccount("friend@mail.example")

    @Before
    fun logIn() {
        AppClient.connect(server)
        AppClient.logIn(server, account)
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    private fun open(fragment: Fragment): Fragment {
        // The context holders and the router are set before the fragment is added.
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        LocaleUtils.setAppContext(app)
        Router.initialize(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment at once, so its view exists when it is returned.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun rows(fragment: Fragment): List<Any> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The adapter's data holds DateItem headers and record beans side by side, in display
        // order.
        return (list.adapter as UiKitRecyclerViewAdapter).getDataItems()
    }

    @Test
    fun theGiftTabsListWhatWasReceivedAndSentUnderADayHeader() {
        // A time in milliseconds. The gifts below sit one minute (60_000 ms) apart, and the test
        // expects them under one day header.
        val day = 1_700_000_000_000L
        // The list is changed under its own monitor, so a reader holding the same lock sees all
        // three gifts or none.
        synchronized(server.state.pay.gifts) {
            server.state.pay.gifts += GiftSent(friend, account, "Rose", 5, at = day)
            server.state.pay.gifts += GiftSent(friend, account, "Cake", 2, at = day + 60_000)
            // The only gift the account sends, so the only record on the sent tab.
            server.state.pay.gifts += GiftSent(account, friend, "Star", 3, at = day)
        }
        val host = open(DealRecordFragment())
        val pager = host.requireView().findViewById<ViewPager>(R.id.viewpager)!!
        // The pager holds three pages; the sent gifts are at index 2.
        assertEquals(3, pager.adapter!!.count)
        // A tap on the sent-gifts tab: the pager creates that page.
        host.requireView().findViewById<UiKitTabLayout>(R.id.tablayout)!!.getTabAt(2)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)

        // single() requires exactly one received-gifts page among the host's child fragments.
        val received = host.childFragmentManager.fragments.filterIsInstance<DealRecordReceiveGiftFragment>().single()
        // Three rows: one day header and the two received gifts.
        await { rows(received).takeIf { it.size == 3 } }
        assertEquals(1, rows(received).count { it is DateItem })
        assertEquals(setOf("Rose", "Cake"), rows(received).filterIsInstance<ReceiveGiftRecord>().map { it.desc }.toSet())

        val sent = host.childFragmentManager.fragments.filterIsInstance<DealRecordSendGiftFragment>().single()
        // Two rows: the header and the one sent gift.
        await { rows(sent).takeIf { it.size == 2 } }
        assertEquals(listOf("Star"), rows(sent).filterIsInstance<SendGiftRecord>().map { it.desc })
    }

    @Test
    fun aLaterPageGetsADayHeaderOnlyWhereTheDayChanges() {
        val day = 1_700_000_000_000L
        synchronized(server.state.pay.gifts) {
            // 86_400_000 ms is one day, so this gift falls on the day before. With the 21 gifts
            // below, there are 22 records.
            server.state.pay.gifts += GiftSent(friend, account, "Old", 1, at = day - 86_400_000L)
            (0..20).forEach { server.state.pay.gifts += GiftSent(friend, account, "Gift $it", 1, at = day + it * 60_000L) }
        }
        val received = open(DealRecordReceiveGiftFragment())
        // The first page shows 21 rows: the header, then Gift 20 down to Gift 1, newest first.
        await { rows(received).takeIf { it.size == 21 } }
        // onLoadMore takes the refresh layout itself as its argument.
        received.requireView().findViewById<UiKitRefreshLayout>(R.id.refreshView)!!.let { it.onLoadMore(it) }
        // Page two adds Gift 0 (same day, no header), then a header and Old: 21 + 3 = 24 rows.
        await { rows(received).takeIf { it.size == 24 } }
        // The first record of page two is still that day (no header), the last one a day earlier (a header).
        assertEquals(listOf(0, 22), rows(received).withIndex().filter { it.value is DateItem }.map { it.index })
        // Newest first: record 20 is Gift 0, and the last record is Old.
        assertEquals(listOf("Gift 20", "Gift 0", "Old"), rows(received).filterIsInstance<ReceiveGiftRecord>().let { listOf(it.first(), it[20], it.last()) }.map { it.desc })
    }

    @Test
    fun theConsumeScreenListsTheCoinsSpent() {
        synchronized(server.state.pay.spends) {
            server.state.pay.spends += CoinSpend(account, "Cat food", 20)
            server.state.pay.spends += CoinSpend(friend, "Toy", 50)
        }
        val screen = open(ConsumeFragment())
        // The friend's spend is left out, so the account's single spend is the only row.
        await { rows(screen).takeIf { it.size == 1 } }
        val record = rows(screen).single() as PayConsumeRecord
        assertEquals("Cat food", record.desc)
        // The price comes through as the text "20".
        assertEquals("20", record.gift_price)
    }
}
