package com.altaza.msg.list

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.member.status.MemberStatusManager
import app.router.Router
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import com.cydanix.msg.msg_api.conversation.logInMember
import com.cydanix.msg.msg_api.conversation.sendText
import com.cydanix.msg.msg_api.conversation.setUpListScreen
import com.cydanix.msg.msg_api.conversation.tearDownListScreen
import com.cydanix.msg.msg_api.manager.ChatParams
import com.cydanix.msg.msg_api.manager.MsgSyncQueue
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
import java.util.concurrent.Executors

/** J26 on screen: route://msg/meow_conversation_list shows the conversations synced from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConListContentFragmentTest {

    private val server = BackendServer.start()
    private val alice = server.state.createAccount("alice@mail.example")
    private val bob = server.state.createAccount("bob@mail.example")
    private val carol = server.state.createAccount("carol@mail.example")

    @Before
    fun setUp() = server.setUpListScreen()

    @After
    fun tearDown() = server.tearDownListScreen()

    @Test
    fun theSheetListsSyncedConversations() {
        server.sendText(alice, bob, "hello bob")
        server.sendText(carol, bob, "hi from carol")
        server.logInMember(bob)
        MsgSyncQueue.enqueue(ChatParams("0", "ConListContentFragmentTest", enabled = false))
        // Room refuses the main thread: the synced rows are counted on a worker.
        val dao = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).conversationDao
        val worker = Executors.newSingleThreadExecutor()
        await { worker.submit<Int> { dao.queryConversationsByPage("Normal", 16, 0).size }.get().takeIf { it == 2 } }
        worker.shutdown()

        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val activity = controller.setup().get()
        val sheet = Router.build("route://msg/meow_conversation_list").go() as ConListBottomFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet).commitNow()
        val content = await { sheet.childFragmentManager.findFragmentByTag(ConListContentFragment.TAG) as? ConListContentFragment }
        val list = content.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        await { content.mListAdapter.currentList.takeIf { it.size == 2 } }

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Each row's title is the conversation's latest text, newest first.
        val titles = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.msg_tv_nickname)!!.text.toString() }
        assertEquals(listOf("hi from carol", "hello bob"), titles)
    }
}
