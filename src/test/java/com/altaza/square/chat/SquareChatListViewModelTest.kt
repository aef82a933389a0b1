/*
 * Drives SquareChatListViewModel against a BackendServer started for each test instance. setUp
 * initializes the Router, connects AppClient to the server and logs the sender in, and tearDown
 * disconnects and then closes the server. One test sends a message and reads it back through a
 * second model's history, checking the sender's ids. The other feeds pushes through onResult and a
 * full batch through pushData, checking what is filtered out and the 200-message cap.
 */
package com.altaza.square.chat

import app.net.Resource2
import app.router.Router
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import com.altaza.square.chat.bean.SquareChatBean
import com.cydanix.core.common.data.member.Member
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import squarechat.SquareChatMessage

/** The square chat (SquareChatListViewModel on SquareApi) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SquareChatListViewModelTest {

    private val server = BackendServer.start()
    /**
     * Created once per test instance, so its memberId and id are what the history entries are
     * compared against.
     */
    private val sender = server.state.createAccount("sender@mail.example")

    @Before
    fun setUp() {
        Router.initialize(RuntimeEnvironment.getApplication())
        AppClient.connect(server)
        AppClient.logIn(server, sender)
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    @Test
    fun aSentMessageIsInTheHistoryWithItsSender() {
        val model = SquareChatListViewModel()
        model.sendMessage("hello square")
        // await holds until the send result is set, so the history read below runs only after the
        // send has finished.
        assertTrue(await { model.sendResultLive.value } is Resource2.Success)

        // A screen opened later loads the history, as SquareChatManager does when the square opens.
        val reader = SquareChatListViewModel()
        reader.loadHistory()
        // An empty list also counts as not loaded yet, so the wait ends only once the history has
        // arrived.
        val list = await { reader.messageListLive.value?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("hello square"), list.map { it.text.toString() })
        assertEquals(sender.memberId, list[0].memberId)
        assertEquals(sender.id, list[0].memberPrimaryId)
    }

    @Test
    fun pushedMessagesAreAppendedAndTheListKeepsTheNewest200() {
        val model = SquareChatListViewModel()
        val push = { text: String ->
            model.onResult("PET_SQUARE_MSG", "{\"square_msg_data\":{\"content\":\"$text\",\"member\":{\"id\":\"7\"}}}")
            await { (model.pushData.value as? Resource2.Success)?.data }
        }
        // Another message type and a payload without square_msg_data are dropped.
        model.onResult("OTHER", "{}")
        model.onResult("PET_SQUARE_MSG", "{}")
        // Both dropped results left the list empty, and the list already exists before any push,
        // or the !! would fail.
        assertEquals(0, model.messageListLive.value!!.size)

        push("first")
        assertEquals(listOf("first"), model.messageListLive.value!!.map { it.text.toString() })

        // Fill past the cap through the same path the history takes.
        val more = (1..205).map { SquareChatMessage(SquareChatBean().apply { content = "m$it"; member = Member() }) }
        model.pushData.value = Resource2.Success(more)
        val list = model.messageListLive.value!!
        assertEquals(200, list.size)
        // 205 messages against a cap of 200 drop the oldest five, m1 to m5, so the list runs from
        // m6 to m205. It is read right after the set, with no await, so the append has to happen
        // during the set.
        assertEquals("m6", list.first().text.toString())
        assertEquals("m205", list.last().text.toString())
    }
}
