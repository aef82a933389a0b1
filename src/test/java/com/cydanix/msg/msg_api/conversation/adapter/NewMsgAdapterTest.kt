/*
 * Checks which view holder class NewMsgAdapter builds for each message and what the bound row
 * shows. Each row is made the way RecyclerView makes it: getItemViewType for the position,
 * onCreateViewHolder with that type on a fresh parent, then onBindViewHolder. Which side a message
 * lands on depends on the member saved in SessionManager. A message whose member_id equals that id
 * is the user's own and gets a Right holder. For that reason setUp saves the member before any row
 * is built, and tearDown clears the session.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.session.SessionManager
import com.cydanix.core.common.data.member.Member
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.conversation.msgviewholders.AudioViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.AudioViewHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.DeskTopButtonStepViewHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.HintViewHolder
import com.cydanix.msg.msg_api.conversation.msgviewholders.ImageViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.ImageViewHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.NoDefineViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.NoDefineViewHolderRight
import com.cydanix.msg.msg_api.conversation.msgviewholders.RetreatViewHolder
import com.cydanix.msg.msg_api.conversation.msgviewholders.TextDenoteFriendViewHolder
import com.cydanix.msg.msg_api.conversation.msgviewholders.TextViewHolderLeft
import com.cydanix.msg.msg_api.conversation.msgviewholders.TextViewHolderRight
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import locale.LocaleUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The chat list gives each message the row of its type and side, and the row shows it. */
@RunWith(RobolectricTestRunner::class)
class NewMsgAdapterTest {

    /**
     * The Robolectric application serves as context for the adapter, the parents and the string
     * lookups.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The id saved as the session member; messages from it count as the user's own.
     */
    private val me = "m-self"
    private val other = "m-other"

    @Before
    fun setUp() {
        LocaleUtils.setAppContext(context)
        // Saving this member is what makes messages from me bind as own rows.
        SessionManager.saveMember(Member().apply { id = me })
    }

    @After
    fun tearDown() = SessionManager.clearSession()

    /**
     * The id joins type, sender and lock, so the cases get different ids: for example
     * "TextDef-m-self-0" against "TextDef-m-self--3" for the recalled one.
     */
    private fun msg(type: String, from: String, content: String? = null, lock: Int = 0) = MsgBeanImpl(MsgBean().apply {
        id = "$type-$from-$lock"; meta_type = type; member_id = from; this.content = content; msg_lock = lock
    })

    /**
     * The messages go in as one list, so adapter position i is the i-th argument.
     */
    private fun adapterOf(vararg msgs: MsgBeanImpl) = NewMsgAdapter(context).apply { setMessageList(msgs.toList()) }

    /** The row the list would build for position [i], bound. */
    private fun NewMsgAdapter.row(i: Int): RecyclerView.ViewHolder {
        // The parent gets a layout manager so that onCreateViewHolder inflates into a RecyclerView
        // set up as in a real list.
        val parent = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // The view type is read from the position, so it reflects the message's type, sender and
        // lock, just as the list would.
        return onCreateViewHolder(parent, getItemViewType(i)).also { onBindViewHolder(it, i) }
    }

    @Test
    fun eachMessageGetsTheRowOfItsTypeAndSide() {
        // Each pair holds a message and the holder class expected for it; list order is adapter
        // position.
        val cases = listOf(
            msg("TextDef", other) to TextViewHolderLeft::class,
            msg("TextDef", me) to TextViewHolderRight::class,
            msg("ImageDef", other) to ImageViewHolderLeft::class,
            msg("ImageDef", me) to ImageViewHolderRight::class,
            msg("AudioDef", other) to AudioViewHolderLeft::class,
            msg("AudioDef", me) to AudioViewHolderRight::class,
            msg("HintDef", me) to HintViewHolder::class,
            // a recalled message (lock -3) is a retreat row whatever its type
            msg("TextDef", me, lock = -3) to RetreatViewHolder::class,
            // the denote-friend line is one row for both sides
            msg("TextDenoteFriend", me) to TextDenoteFriendViewHolder::class,
            // a type this version does not know falls to the no-define rows
            msg("SomeNewCard", other) to NoDefineViewHolderLeft::class,
            msg("SomeNewCard", me) to NoDefineViewHolderRight::class,
        )
        // All cases share one adapter, so case index i is also adapter position i.
        val adapter = adapterOf(*cases.map { it.first }.toTypedArray())
        // The failure message names the type and sender, so a wrong row points at its case.
        cases.forEachIndexed { i, (m, holder) ->
            assertEquals("${m.msgType} from ${m.selfMemberId}", holder, adapter.row(i)::class)
        }
    }

    @Test
    fun rowsShowTheirMessage() {
        val adapter = adapterOf(
            msg("TextDef", other, """{"content":"hello there"}"""),
            msg("SomeNewCard", other),
            msg("ImageDef", me, """{"content":"https://example.com/a.jpg","id":"1"}""", lock = 2),
            msg("ImageDef", me, """{"content":"https://example.com/b.jpg","id":"2"}"""),
            msg("HintDef", me, """{"member_content":"You sent a gift","target_content":"You got a gift"}"""),
            msg("HintDef", other, """{"member_content":"You sent a gift","target_content":"You got a gift"}"""),
        )
        // The !! fails the test if the row has no msg_item_text view.
        fun text(i: Int) = adapter.row(i).itemView.findViewById<TextView>(R.id.msg_item_text)!!.text.toString()
        assertEquals("hello there", text(0))
        // an unknown card without text says it is not supported
        assertEquals(context.getString(R.string.msg_api_msg_type_not_support), text(1))
        // an own message that failed to send (lock 2) shows the fail icon; a sent one does not
        fun failIcon(i: Int) = adapter.row(i).itemView.findViewById<View>(R.id.iv_send_fail)!!.visibility
        // Position 2 is own and has lock 2, so the fail icon shows.
        assertEquals(View.VISIBLE, failIcon(2))
        // Position 3 is the same kind of image with lock 0, so the icon is gone rather than just
        // invisible.
        assertEquals(View.GONE, failIcon(3))
        // a hint reads as the sender's line on the sender's side and as the other line on the other
        fun hint(i: Int) = adapter.row(i).itemView.findViewById<TextView>(R.id.msg_item_hint)!!.text.toString()
        // Both hints carry the same content; only the sender differs. Position 4 is from me, so
        // member_content is shown.
        assertEquals("You sent a gift", hint(4))
        // Position 5 comes from the other member, so target_content is shown.
        assertEquals("You got a gift", hint(5))
    }

    @Test
    fun anOwnDesktopStepRowShowsItsTimeAndText() {
        // A DeskTopButtonStep1 message from me must bind as the own desktop-step holder.
        val row = adapterOf(msg("DeskTopButtonStep1", me, """{"content":"step one"}""")).row(0)
        assertEquals(DeskTopButtonStepViewHolderRight::class, row::class)
        assertEquals("step one", row.itemView.findViewById<TextView>(R.id.system_title)!!.text.toString())
        // The time is only checked to be non-empty; its value is not asserted.
        assertTrue(row.itemView.findViewById<TextView>(R.id.msg_item_time)!!.text.isNotEmpty())
    }
}
