/*
 * Checks the message tab end to end. alice and carol each send bob a text through the server, bob
 * is logged in, and ConversationTabFragment is attached to a plain activity. The tab creates
 * TabConversationListFragment as a child, which the test awaits. Its adapter rows are then built
 * and bound by hand for each conversation position, so the check does not depend on layout. The
 * expected order follows the send order, and the names are the sender ids that sendText puts as
 * nicknames.
 */
package com.cydanix.msg.msg_api.conversation

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.member.status.MemberStatusManager
import app.router.Router
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.conversation.adapter.ConversationListAdapter
import com.cydanix.msg.msg_common.database.AppDatabase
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
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** On screen: the message tab (its conversation page) shows the conversations synced from the stand-in, newest first. */
@RunWith(RobolectricTestRunner::class)
class TabConversationListFragmentTest {

    private val server = BackendServer.start()
    private val alice = server.state.createAccount("alice@mail.example")
    private val bob = server.state.createAccount("bob@mail.example")
    private val carol = server.state.createAccount("carol@mail.example")

    @Before
    fun setUp() = server.setUpListScreen()

    @After
    fun tearDown() = server.tearDownListScreen()

    @Test
    fun theTabListsSyncedConversationsNewestFirst() {
        server.sendText(alice, bob, "hello bob")
        server.sendText(carol, bob, "hi from carol")
        // Logs bob in last, since each sendText switched the client to its sender.
        server.logInMember(bob)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = ConversationTabFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // The list fragment appears as a child only after the tab has set up its pages.
        val fragment = await { tab.childFragmentManager.fragments.filterIsInstance<TabConversationListFragment>().firstOrNull() }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
        // The rows once both conversations are listed with their last message.
        val rows = await {
            // Null until the list fragment has built its adapter, which keeps await waiting.
            val adapter = fragment.recyclerAdapter ?: return@await null
            (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == ConversationListAdapter.TYPE_CONVERSATION }
                .map { pos -> adapter.createViewHolder(list, ConversationListAdapter.TYPE_CONVERSATION).also { adapter.bindViewHolder(it, pos) }.itemView }
                .takeIf { rows -> rows.size == 2 && rows.all { it.text(R.id.msg_tv_content).isNotEmpty() } }
        }
        // carol's text was sent second, so her conversation heads the list.
        assertEquals(listOf("hi from carol", "hello bob"), rows.map { it.text(R.id.msg_tv_content) })
        assertEquals(listOf(carol.id, alice.id), rows.map { it.text(R.id.msg_tv_name) })
        // Each conversation holds one unread message for bob.
        assertEquals(listOf("1", "1"), rows.map { it.text(R.id.msg_tv_unread) })
    }
}
