/*
 * Shows FriendRequestDialogFragment in two ways against a local BackendServer. The first test adds
 * the sheet to a bare FragmentActivity. It checks the sheet's title and that a
 * FriendRequestListFragment sits inside flContainer, then waits for the single request to me to
 * fill the list. The second test opens the app as me and routes to the friend-request path. It
 * then clicks accept on the first row and waits until the server records the friendship.
 */
package com.cydanix.msg.msg_api.request

import androidx.fragment.app.FragmentActivity
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import backend.FriendApply
import com.cydanix.relation.friend.FriendRequestListFragment
import core.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.router.Router
import navigation.TestNavHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** From the messages tab: the friend-request sheet holds the request list, filled from the server. */
@RunWith(RobolectricTestRunner::class)
class FriendRequestDialogFragmentTest {

    private val server = BackendServer.start()
    private val me = server.state.createAccount("me@mail.example")
    /**
     * other carries a nickname, so its request row has one to show.
     */
    private val other = server.state.createAccount("other@mail.example").apply { profile.addProperty("nickname", "Mochi") }

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    @Test
    fun sheetShowsTheRequestsToMe() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        AppClient.connect(server)
        AppClient.logIn(server, me)
        // A request from other to me, added to the server before the sheet loads.
        server.state.friendApplies += FriendApply("a1", other, me, "we met at the fountain")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = FriendRequestDialogFragment()
        // commitNow, so the sheet's views exist before the asserts run.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet).commitNow()

        assertEquals(activity.getString(com.torrato.language_api.R.string.friend_request), sheet.mViewBinding.tvTitle.text.toString())
        // The list is looked up by this tag in the sheet's child fragments; the wait covers it
        // being added after the sheet is shown.
        val list = await { sheet.childFragmentManager.findFragmentByTag("FriendRequestListFragment") as? FriendRequestListFragment }
        assertEquals(sheet.mViewBinding.flContainer, list.requireView().parent)
        // The one request to me reaches the sheet's list.
        val recycler = list.mRefreshViewBinding.recyclerView
        assertEquals(1, await { recycler.adapter?.itemCount?.takeIf { it > 0 } })
    }

    @Test
    fun acceptingThroughTheSheetMakesBothFriends() {
        AppClient.openApp(server, me)
        val third = server.state.createAccount("third@mail.example")
        server.state.friendApplies += FriendApply("a1", other, me, "we met at the fountain")
        // A second request, so the list has two rows to choose from.
        server.state.friendApplies += FriendApply("a2", third, me, "hello")
        val activity = TestNavHost.start()
        // As the message list's friend-request entry opens it.
        Router.navigate2("/meow/msg/friend_request")

        val recycler = await { activity.findViewById<RecyclerView>(com.cydanix.widget.R.id.view_recycler_view) }
        // Waits for the first row to be laid out with a height, so the click lands on a visible
        // button.
        val row = await { recycler.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.height > 0 } }
        val accept = row.findViewById<View>(com.cydanix.relation.friend.R.id.friend_iv_accept)!!
        assertTrue(accept.isShown && accept.width > 0)
        accept.performClick()
        // Friendships are kept as sets of two ids; accepting the request from other makes me and
        // other friends.
        assertTrue(await { (setOf(me.id, other.id) in server.state.friendships).takeIf { it } })
    }
}
