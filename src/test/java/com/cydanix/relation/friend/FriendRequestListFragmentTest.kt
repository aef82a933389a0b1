/*
 * Drives FriendRequestListFragment inside a Robolectric activity against an in-process
 * BackendServer. One friend request is put into the server state, the fragment loads it into its
 * RecyclerView, and a click on the row's accept view must end with a friendship recorded on the
 * server. The server and both accounts are built fresh for each test instance. AppClient is
 * connected and logged in before the fragment is committed, so the fragment's first load is made
 * as me.
 */
package com.cydanix.relation.friend

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import backend.FriendApply
import com.cydanix.relation.friend.databinding.MemberFragmentFriendListBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** On screen: the requests to me are listed with their reasons; the row's accept button makes us friends. */
@RunWith(RobolectricTestRunner::class)
class FriendRequestListFragmentTest {

    private val server = BackendServer.start()
    private val me = server.state.createAccount("me@mail.example")
    /**
     * The sender gets a nickname in its profile, so the row's nickname text has a known value to
     * compare against.
     */
    private val other = server.state.createAccount("other@mail.example").apply { profile.addProperty("nickname", "Mochi") }

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    @Test
    fun requestIsListedAndAcceptingItMakesBothFriends() {
        AppClient.connect(server)
        AppClient.logIn(server, me)
        // The request goes straight into the server state, from other to me, so it is already
        // waiting when the fragment first loads.
        server.state.friendApplies += FriendApply("a1", other, me, "we met at the fountain")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = FriendRequestListFragment()
        // commitNow attaches the fragment synchronously, so its bindings exist on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.mRefreshViewBinding.recyclerView
        // The load answers asynchronously, so await polls until the adapter has bound position 0
        // and a row view exists.
        val row = await { list.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals("Mochi", row.findViewById<TextView>(R.id.friend_tv_nickname)!!.text.toString())
        assertEquals("we met at the fountain", row.findViewById<TextView>(R.id.friend_tv_reason)!!.text.toString())
        // The wrapper binding is cast to MemberFragmentFriendListBinding to reach the ignore-all
        // view, which must be visible while a request is listed.
        val ignoreAll = (fragment.mWrapperViewBinding as MemberFragmentFriendListBinding).tvIgnore
        assertEquals(View.VISIBLE, ignoreAll.visibility)

        row.findViewById<View>(R.id.friend_iv_accept)!!.performClick()
        // (On the JVM Retrofit answers on OkHttp's threads, where the view model's deal result cannot be
        // set; on a device it answers on the main thread and the row goes.) The server made us friends.
        assertTrue(await { (setOf(me.id, other.id) in server.state.friendships).takeIf { it } })
    }
}
