/*
 * Feeds hand-built Push_Msg JSON through IMMsgManager.handleMsg and records the MsgEvent and
 * EventPush events it posts on an EventBus listener. The listener is registered before each test
 * and unregistered after it, so one test's events cannot fill another's lists. A friend
 * conversation yields both events, while a hidden conversation or one with a pet_id yields only
 * the MsgEvent.
 */
package com.cydanix.msg.msg_api.manager

import app.msg.event.MsgEvent
import com.cydanix.msg.msg_api.utils.IMMsgUtils
import com.cydanix.msg.msg_common.event.EventPush
import core.AppContextHolder
import event2.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An incoming IM message is posted to the app; only a shown friend conversation gets a push banner. */
@RunWith(RobolectricTestRunner::class)
class IMMsgManagerTest {

    class Listener {
        val msgs = mutableListOf<String>()
        val pushes = mutableListOf<EventPush>()
        @Subscribe fun on(e: MsgEvent) { msgs += e.msg.msgId }
        @Subscribe fun on(e: EventPush) { pushes += e }
    }

    private val listener = Listener()

    @Before
    fun setUp() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        EventBus.register(listener)
    }

    @After
    fun tearDown() = EventBus.unregister(listener)

    /**
     * The content field is itself a JSON string, hence the escaped quotes. Each message gets its
     * own conversation id "c-<id>", and petId 0 is the default.
     */
    private fun incoming(id: String, hidden: Boolean, petId: Int = 0) = IMMsgUtils.jsonToCustomMsg(
        """{"msgType":"Push_Msg","push_msg":{"id":"$id","pet_id":$petId,"meta_type":"TextDef",
           "content":"{\"content\":\"hello $id\"}","conversation":{"id":"c-$id","hide_flag":$hidden,
           "user":{"id":"u2","nick_name":"Ann","avatar_url":"a.png"}}}}""")

    @Test
    fun aFriendMessageIsPostedWithAPushNamingTheSenderAndItsText() {
        IMMsgManager.handleMsg(incoming("m1", hidden = false), "wy")
        assertEquals(listOf("m1"), listener.msgs)
        // The push carries the message id, the conversation id, the user's nick name as title, the
        // text from the nested content and the avatar URL.
        assertEquals(listOf(listOf("m1", "c-m1", "Ann", "hello m1", "a.png")),
            listener.pushes.map { listOf(it.msgId, it.conversationId, it.title, it.content, it.avatarUrl) })
    }

    @Test
    fun hiddenAndPetConversationsArePostedWithoutAPush() {
        IMMsgManager.handleMsg(incoming("m2", hidden = true), "wy")
        IMMsgManager.handleMsg(incoming("m3", hidden = false, petId = 4), "wy")
        // Both messages still reach the app, in the order they were handled.
        assertEquals(listOf("m2", "m3"), listener.msgs)
        assertEquals(emptyList<EventPush>(), listener.pushes)
    }
}
