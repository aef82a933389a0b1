package com.torrato.friend.dialog

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.router.Router
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import com.torrato.friend.R
import com.torrato.friend.databinding.MeowViewFriendRequestInputBinding
import core.AppContextHolder
import locale.LocaleUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** J34: the search dialog finds a member by id, the reason dialog sends a friend request with its reason, and the
 * friend space (/friend/space/dialog) lists the member's friends. */
@RunWith(RobolectricTestRunner::class)
class FriendDialogsTest {

    private val server = BackendServer.start()
    private val me = server.state.createAccount("me@mail.example")
    private val other = server.state.createAccount("other@mail.example").apply { profile.addProperty("nickname", "Mochi") }

    @Before
    fun setUp() {
        LocaleUtils.setAppContext(RuntimeEnvironment.getApplication())
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        ShadowToast.reset()
        AppClient.connect(server)
        AppClient.logIn(server, me)
        Router.initialize(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    private fun show(fragment: Fragment) {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    @Test
    fun searchFindsTheMemberById() {
        val dialog = MeowFriendSearchDialog()
        show(dialog)
        val input = MeowViewFriendRequestInputBinding.bind(dialog.requireView())
        input.etInput.setText(other.id)
        input.tvBtnSearch.performClick()
        val row = await { dialog.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_result)!!
            .findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals("Mochi", row.findViewById<TextView>(R.id.tv_nickname)!!.text.toString())
    }

    @Test
    fun requestIsSentWithItsReason() {
        val dialog = FriendRequestReasonFragment().apply { targetId = other.id }
        show(dialog)
        val input = MeowViewFriendRequestInputBinding.bind(dialog.requireView())
        input.etInput.setText("met at the fountain")
        input.tvBtnSearch.performClick()
        val apply = await { server.state.friendApplies.singleOrNull() }
        assertEquals(listOf(me, other, "met at the fountain"), listOf(apply.from, apply.to, apply.reason))
        assertTrue(await { ShadowToast.showedCustomToast("Request sent", com.torrato.core.common.R.id.text).takeIf { it } })
    }

    @Test
    fun theFriendSpaceListsTheFriends() {
        server.state.friendships += setOf(me.id, other.id)
        val dialog = Router.build("route://friend/space/dialog").go() as Fragment
        show(dialog)
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rv_friend_space)!!
        val row = await { list.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals("Mochi", row.findViewById<TextView>(R.id.space_tv_member_name)!!.text.toString())
        assertEquals(1, list.adapter!!.itemCount)
    }
}
