/*
 * Feeds RemoteMessage objects and tokens straight into FcmReceiverService's callbacks and checks
 * what reaches PushManager's listeners and observers. It also checks PushMessageWrapper.parse on a
 * literal null payload. PushManager holds its observers across tests, so tearDown clears them
 * after each test; otherwise one test's listener would still receive the next test's messages.
 */
package app.push

import app.push.dispatch.PushManager
import app.push.observer.PushObserver
import com.google.firebase.messaging.RemoteMessage
import com.torrato.base.fcmpush.constant.PushServiceType
import com.torrato.base.fcmpush.receiver.FcmReceiverService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import push.PushMessageWrapper

/** Push: an FCM data message reaches the observers registered in PushManager. */
@RunWith(RobolectricTestRunner::class)
class PushDispatchTest {

    @After
    fun tearDown() = PushManager.observers.clear()

    @Test
    fun fcmDataMessageIsParsedAndDispatchedToTheObserver() {
        val received = mutableListOf<PushMessageWrapper?>()
        // The listener receives the parsed wrapper; its message field carries the typed fields
        // checked below.
        PushManager.registerPushListener { received.add(it) }

        val message = RemoteMessage.Builder("sender@fcm")
            .addData("type", "chat")
            .addData("title", "Hello")
            .addData("notify_id", "12")
            .build()
        // The service object is constructed and called directly, not started, so only its message
        // handling runs.
        FcmReceiverService().onMessageReceived(message)

        assertEquals(1, received.size)
        val push = received[0]!!.message!!
        assertEquals("chat", push.type)
        assertEquals("Hello", push.title)
        // notify_id arrives as the text "12" in the data map and is read back as the number 12.
        assertEquals(12, push.notify_id)
    }

    @Test
    fun emptyDataMessageIsNotDispatched() {
        val received = mutableListOf<PushMessageWrapper?>()
        PushManager.registerPushListener { received.add(it) }
        // A message with no data pairs reaches no listener at all.
        FcmReceiverService().onMessageReceived(RemoteMessage.Builder("sender@fcm").build())
        assertTrue(received.isEmpty())
    }

    @Test
    fun registrationIgnoresNullAndRepeatsAndNewTokensReachEachObserverOnce() {
        val tokens = mutableListOf<String?>()
        val observer = object : PushObserver {
            override fun onClientIdReceived(serviceType: PushServiceType, clientId: String?) {
                tokens.add(clientId)
            }
        }
        // The null is accepted without throwing, and registering the same observer twice adds it
        // once, so one new token gives exactly one callback.
        PushManager.registerObserver(null)
        PushManager.registerObserver(observer)
        PushManager.registerObserver(observer)

        FcmReceiverService().onNewToken("token-1")

        assertEquals(listOf("token-1"), tokens)
    }

    @Test
    fun nullLiteralPayloadKeepsRawButHasNoMessage() {
        // The JSON text null parses to no object, so message is null, while raw keeps the input
        // and the info still carries the task id given as the third argument.
        val wrapper = PushMessageWrapper.parse("null", null, "task")
        assertEquals("null", wrapper.raw)
        assertNull(wrapper.message)
        assertEquals("", wrapper.info.messageId)
        assertEquals("task", wrapper.info.taskId)
    }
}
