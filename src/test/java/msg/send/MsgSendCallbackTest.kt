/*
 * Sends chat messages through ConversationApi to a BackendServer and checks how MsgSendCallback
 * passes the result to a SendMsgResultCallback and to a RunnableQueue of later sends. It also
 * files a harassment report. setUp connects the client and logs in as the sender, so every request
 * carries that session until a test logs in as the other account. send enqueues the request with
 * MsgSendCallback and blocks until the result callback has fired. The server's state is then read
 * directly to check what arrived.
 */
package msg.send

import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import backend.ReportCategory
import backend.conversationIdOf
import backend.reports
import chat.api.ConversationApi
import com.cydanix.msg.msg_common.bean.SendMsgError
import chat.callback.SendMsgResultCallback
import com.cydanix.msg.msg_api.manager.RunnableQueue
import com.cydanix.msg.msg_api.utils.FemaleUserHarassRepository
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import com.torrato.base.network.legacy.ApiService
import core.AppContextHolder
import org.robolectric.RuntimeEnvironment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The send path (ConversationApi.sendMsg answered into MsgSendCallback) and the harassment report, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MsgSendCallbackTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own server and its own two
     * accounts.
     */
    private val server = BackendServer.start()
    private val alice = server.state.createAccount("alice@mail.example")
    private val bob = server.state.createAccount("bob@mail.example")

    @Before
    fun setUp() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        AppClient.connect(server)
        AppClient.logIn(server, alice)
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    /**
     * Only the bean is kept and the error is ignored, so a refused send shows up as a null bean.
     * The fields are volatile because the callback may run on another thread than the waiting
     * test.
     */
    private class Result : SendMsgResultCallback {
        @Volatile var done = false
        @Volatile var bean: MsgBean? = null
        override fun onSendMsgResult(bean: MsgBean?, error: SendMsgError?) {
            this.bean = bean
            done = true
        }
    }

    private fun send(target: String, queue: RunnableQueue): Result {
        // Every non-file field of sendMsg goes as a text/plain body. The content "hi" is a form
        // part.
        val text = { s: String -> s.toRequestBody("text/plain".toMediaType()) }
        val result = Result()
        ApiService.getDefaultInstance(ConversationApi::class.java).sendMsg(
            text(target), text("Text"), MultipartBody.Part.createFormData("content", "hi"),
            chat_type = text("single"), nickname = text("alice"), avatar_url = text(""),
        ).enqueue(MsgSendCallback(queue, result))
        // takeIf turns false into null, so await keeps waiting until done is true.
        await { result.done.takeIf { it } }
        return result
    }

    @Test
    fun aSentMessageReachesTheListenerAndTheNextQueuedSendRuns() {
        val queue = RunnableQueue()
        var nextRan = false
        // A later send waits in the queue. After a successful send it must have run.
        queue.enqueue(Runnable { nextRan = true })
        val sent = send(bob.id, queue).bean!!
        // The conversation id is derived from both member ids. The sender is the logged-in
        // account, not anything sent in the form.
        assertEquals(listOf(conversationIdOf(alice.id, bob.id), alice.id, "hi"), listOf(sent.conversation_id, sent.member_id, sent.content))
        assertEquals(true, nextRan)
        // The other side pulls it.
        AppClient.logIn(server, bob)
        // Logged in as the recipient, pullMsg("0", 1) must list exactly the message just sent.
        val pulled = ApiService.getDefaultInstance(ConversationApi::class.java).pullMsg("0", 1).execute().body()!!.data!!
        assertEquals(listOf(sent.id), pulled.msg_list!!.map { it.id })
    }

    @Test
    fun aRefusedSendReportsNullAndDropsTheQueuedSends() {
        val queue = RunnableQueue()
        var nextRan = false
        queue.enqueue(Runnable { nextRan = true })
        // An unknown target is refused. runNext afterwards still finds nothing to run, so the
        // refusal dropped the queued send rather than leaving it.
        assertNull(send("nobody", queue).bean)
        queue.runNext()
        assertEquals(false, nextRan)
    }

    @Test
    fun aHarassmentReportReachesTheReportCentre() {
        server.state.reports.categories += ReportCategory("1", "harassment")
        var answer: Boolean? = null
        // reportHarass takes the reported id first and the reporter second. The recorded pair is
        // therefore reporter = sender, target = recipient.
        FemaleUserHarassRepository().reportHarass(bob.id, alice.id) { answer = it }
        await { answer }
        assertEquals(true, answer)
        // The report is checked both through the repository's callback answer and in the server's
        // record.
        assertEquals(listOf(alice.id to bob.id), server.state.reports.received.map { it.reporter to it.target })
    }
}
