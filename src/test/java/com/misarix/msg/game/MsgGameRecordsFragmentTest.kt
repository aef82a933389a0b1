/*
 * Opens the battle-records screen through the Router inside TestNavHost, with the friend as the
 * target member, and reads its rows from the RecyclerView. The first test seeds two battles, one
 * started by each side, and expects them newest first and seen from the caller's side. The second
 * test starts with no battles, waits for the empty row and for the refresh header to settle, adds
 * a battle, and taps the empty row to reload. Rows exist only after a layout pass, so every poll
 * measures and lays out the list itself.
 */
package com.misarix.msg.game

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.router.Router
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import backend.BattleRecord
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.router.route.parameter.SerializeType
import com.misarix.msg.game.databinding.MsgItemGameRecordBinding
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.torrato.core.uikit.view.UiKitRefreshLayout
import navigation.NavigatorHolder
import navigation.TestNavHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** On screen: /msg/meow/game_records opened through its route lists the battles with the member. */
@RunWith(RobolectricTestRunner::class)
class MsgGameRecordsFragmentTest {

    private val server = BackendServer.start()
    private val account = server.state.createAccount("game@mail.example")
    private val friend = server.state.createAccount("friend@mail.example")

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    @Test
    fun theRecordsScreenListsTheBattlesWithTheMember() {
        AppClient.openApp(server, account)
        // The second record is 100 s newer and has the friend as its first party, so its scores
        // must be flipped for the caller.
        server.state.social.records += listOf(BattleRecord(account.id, friend.id, 3, 1, 1_700_000_000), BattleRecord(friend.id, account.id, 5, 2, 1_700_000_100))
        TestNavHost.start()
        Router.build("/msg/meow/game_records").addParameterWithType("target_member", Member().apply { member_id = friend.id }, SerializeType.SERIALIZABLE).go()
        // Navigation happens on the main looper, so the current fragment is polled until it is the
        // records screen.
        val screen = await { ShadowLooper.idleMainLooper(); NavigatorHolder.getCurrentFragment() as? MsgGameRecordsFragment }
        val list = screen.requireView().findViewById<RecyclerView>(com.cydanix.widget.R.id.view_recycler_view)!!
        // Newest first, each row the own score against the member's.
        val rows = await {
            ShadowLooper.idleMainLooper()
            // Nothing else lays the list out here, and a RecyclerView creates its child rows only
            // during layout, so each poll forces a 1080×1920 pass.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).map { MsgItemGameRecordBinding.bind(list.getChildAt(it)) }.takeIf { it.size == 2 }
        }
        // Newest first: the friend's 5 against the caller's 2 is shown as "2" to "5", then the
        // older 3 to 1.
        assertEquals(listOf("2" to "5", "3" to "1"), rows.map { it.selfText.text.toString() to it.targetText.text.toString() })
    }

    @Test
    fun tappingTheEmptyRowLoadsTheRecordsAgain() {
        AppClient.openApp(server, account)
        TestNavHost.start()
        Router.build("/msg/meow/game_records").addParameterWithType("target_member", Member().apply { member_id = friend.id }, SerializeType.SERIALIZABLE).go()
        val screen = await { ShadowLooper.idleMainLooper(); NavigatorHolder.getCurrentFragment() as? MsgGameRecordsFragment }
        val list = screen.requireView().findViewById<RecyclerView>(com.cydanix.widget.R.id.view_recycler_view)!!
        // Same layout pass as above, returning the raw child views so their view holders can be
        // checked.
        fun laidOut(): List<View> {
            ShadowLooper.idleMainLooper()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        // No battles yet: the empty row; one is played, and a tap on that row shows it.
        val empty = await { laidOut().singleOrNull()?.takeIf { list.getChildViewHolder(it) is MsgGameRecordListAdapter.EmptyViewHolder } }
        // The first load has ended and its header has sprung back, a second after (a tap before that starts no second load).
        val refresh = screen.requireView().findViewById<UiKitRefreshLayout>(com.cydanix.widget.R.id.view_refresh_view)!!
        await { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); refresh.state.takeIf { it == RefreshState.None } }
        // The battle is added after the empty load finished, so only a second load can show it.
        server.state.social.records += BattleRecord(account.id, friend.id, 3, 1, 1_700_000_000)
        empty.performClick()
        // The single child changes from an EmptyViewHolder to a GameViewHolder once the reload
        // returns.
        val row = await { laidOut().singleOrNull()?.takeIf { list.getChildViewHolder(it) is MsgGameRecordListAdapter.GameViewHolder } }
        assertEquals("3" to "1", MsgItemGameRecordBinding.bind(row).let { it.selfText.text.toString() to it.targetText.text.toString() })
    }
}
