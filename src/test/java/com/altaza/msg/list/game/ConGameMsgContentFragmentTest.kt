/*
 * Fills the server's game news list, opens the game news bottom sheet through the router in a
 * plain FragmentActivity, and reads the rows its RecyclerView binds. news builds each item as JSON
 * with content, category, a fixed timestamp and a copy of the member's profile. openList waits for
 * the content fragment and for the adapter to reach the expected row count. It then measures and
 * lays out the list at 1080x1920, so each position has a view holder. The tests check each row's
 * text, the holder class picked for each category, and the online badge.
 */
package com.altaza.msg.list.game

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.router.Router
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import backend.altaza
import com.altaza.msg.list.R
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Through the screen: the game news sheet lists the news the server has for the member. */
@RunWith(RobolectricTestRunner::class)
class ConGameMsgContentFragmentTest {

    private val server = BackendServer.start()
    private val member = server.state.createAccount("member@mail.example")

    @Before
    fun setUp() {
        AppClient.openApp(server, member)
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    private fun news(content: String, category: String) = JsonObject().apply {
        addProperty("content", content)
        addProperty("category", category)
        addProperty("timestamp", 1_700_000_000L)
        // deepCopy gives each item its own member object, so adding online to one row leaves the
        // stored profile and the other rows unchanged.
        add("member", member.profile.deepCopy())
    }

    private fun openList(rows: Int): RecyclerView {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The AppCompat theme is set before setup creates the activity, because the sheet's
        // AppCompat widgets need it.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val activity = controller.setup().get()
        val sheet = Router.build("route://msg/meow/game_news").go() as ConGameMsgBottomFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet).commitNow()
        // The content fragment is a child of the sheet; await waits until the sheet has added it
        // under this tag.
        val content = await { sheet.childFragmentManager.findFragmentByTag("ConGameMsgBottomFragment") as? ConGameMsgContentFragment }
        val list = content.requireView().findViewById<RecyclerView>(R.id.view_recycler_view)!!
        // takeIf gives null until the count equals rows, so the wait ends only at that exact count
        // (2 in both tests).
        await { list.adapter!!.itemCount.takeIf { it == rows } }

        // Without a measure and layout pass the RecyclerView attaches no children, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    @Test
    fun theSheetListsTheNews() {
        server.state.altaza.gameNews += news("A flower from the wheel", "TurntableEventTy_Flower")
        server.state.altaza.gameNews += news("Top of the dessert shop", "DessertShopRank_Reward")

        val list = openList(2)
        val shown = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.msg_tv_preview)!!.text.toString() }
        assertEquals(listOf("A flower from the wheel", "Top of the dessert shop"), shown)
        // The category decides the holder: TurntableEventTy_Flower gets MeowGameNewsViewHolder,
        // and DessertShopRank_Reward gets MeowGameNewsDessertViewHolder.
        assertEquals(listOf(MeowGameNewsViewHolder::class.java, MeowGameNewsDessertViewHolder::class.java),
            (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.javaClass })
    }

    @Test
    fun aNewsRowShowsItsMemberOnlineOrNot() {
        server.state.altaza.gameNews += news("Online", "TurntableEventTy_Flower").apply {
            // Only the first row's member gets an online object with status 1; the second row has
            // no online field, and its badge must be GONE.
            getAsJsonObject("member").add("online", JsonObject().apply { addProperty("status", 1) })
        }
        server.state.altaza.gameNews += news("Offline", "TurntableEventTy_Flower")

        val list = openList(2)
        val badges = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.msg_v_online_state)!!.visibility }
        assertEquals(listOf(View.VISIBLE, View.GONE), badges)
    }
}
