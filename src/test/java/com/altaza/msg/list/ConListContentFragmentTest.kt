/*
 * Sends two texts to bob from alice and carol, logs bob in and opens the conversation list, whose
 * content child fragment is looked up by its TAG. The list is measured and laid out by hand until
 * its rows show the latest previews, newest first. Clicking the first row must open
 * ConversationDetailFragment for carol, with the conversation id derived from both members' ids.
 */
package com.altaza.msg.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.router.Router
import backend.AppClient.await
import backend.BackendServer
import com.cydanix.msg.msg_api.conversation.logInMember
import com.cydanix.msg.msg_api.conversation.sendText
import com.cydanix.msg.msg_api.conversation.setUpListScreen
import com.cydanix.msg.msg_api.conversation.tearDownListScreen
import backend.conversationIdOf
import com.cydanix.msg.msg_api.conversation.ConversationDetailFragment
import msg.manager.MsgHelper
import navigation.NavigatorHolder
import navigation.TestNavHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** On screen: route://msg/meow_conversation_list shows the conversations the login's sync pulled; a row opens its chat with its member. */
@RunWith(RobolectricTestRunner::class)
class ConListContentFragmentTest {

    /**
     * Three accounts: bob is the one logged in, and alice and carol write to him.
     */
    private val server = BackendServer.start()
    private val alice = server.state.createAccount("alice@mail.example")
    private val bob = server.state.createAccount("bob@mail.example")
    private val carol = server.state.createAccount("carol@mail.example")

    @Before
    fun setUp() = server.setUpListScreen()

    @After
    fun tearDown() = server.tearDownListScreen()

    @Test
    fun theSheetListsTheSyncedConversationsAndARowOpensItsChatWithItsMember() {
        server.sendText(alice, bob, "hello bob")
        // Carol's text is sent last, so her conversation is expected at the top.
        server.sendText(carol, bob, "hi from carol")
        server.logInMember(bob)
        TestNavHost.start()
        // The sync a login starts; the sheet, open before it ends, lists what it stores.
        MsgHelper.reset()
        // The route is given without its scheme here.
        Router.build("/msg/meow_conversation_list").go()
        val content = await {
            // Each await pass drains the main looper before looking up the child fragment by its
            // TAG.
            ShadowLooper.idleMainLooper()
            NavigatorHolder.getCurrentFragment()?.childFragmentManager?.findFragmentByTag(ConListContentFragment.TAG) as? ConListContentFragment
        }
        val list = content.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Each row's preview is the conversation's latest text, newest first.
        val rows = await {
            ShadowLooper.idleMainLooper()
            // Nothing lays the list out on its own, so it is measured and laid out at 1080 by 1920
            // on every pass to create its rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).map { list.getChildAt(it) }.takeIf { rows ->
                rows.map { it.findViewById<TextView>(R.id.msg_tv_preview)?.text?.toString() } == listOf("hi from carol", "hello bob")
            }
        }

        // The row opens /msg/conversation_detail by conversation id; the chat finds carol from it.
        rows[0].performClick()
        // Each pass drains the looper so the navigation posted by the click can complete.
        val chat = await { ShadowLooper.idleMainLooper(); NavigatorHolder.getCurrentFragment() as? ConversationDetailFragment }
        // The chat resolves its member from the conversation, and it must be carol.
        assertEquals(carol.id, await { chat.targetMember?.id })
        // The id must be the one conversationIdOf derives from bob and carol.
        assertEquals(conversationIdOf(bob.id, carol.id), await { chat.conversation?.id })
    }
}
