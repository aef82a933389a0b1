/*
 * Opens the blacklist screen through Router while the BackendServer already holds one block from
 * me to other, then reads the first row the RecyclerView lays out. Router and LocaleUtils need the
 * application before the route is built. The fragment is attached to a plain FragmentActivity with
 * commitNow, so its views exist before the wait. The test connects and logs in itself, and
 * tearDown undoes both.
 */
package com.cydanix.member.relation.black

import android.widget.TextView
import app.router.Router
import androidx.fragment.app.FragmentActivity
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import backend.Block
import locale.LocaleUtils
import com.cydanix.member.relation.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** On screen: /meow/member/blacklist opens the list of the members I blocked, each offering to unblock. */
@RunWith(RobolectricTestRunner::class)
class MeowBlacklistFragmentTest {

    private val server = BackendServer.start()
    private val me = server.state.createAccount("me@mail.example")
    private val other = server.state.createAccount("other@mail.example").apply { profile.addProperty("nickname", "Pudding") }

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    @Test
    fun routeListsTheBlockedMember() {
        AppClient.connect(server)
        AppClient.logIn(server, me)
        // The block time is given in seconds since the epoch.
        server.state.blocks += Block(me, other, System.currentTimeMillis() / 1000)
        Router.initialize(RuntimeEnvironment.getApplication())
        LocaleUtils.setAppContext(RuntimeEnvironment.getApplication())

        val fragment = Router.build("route://meow/member/blacklist").go() as MeowBlacklistFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // findViewHolderForAdapterPosition gives null until the list's request has come back and
        // position 0 is laid out, which keeps await waiting.
        val row = await { fragment.mRefreshViewBinding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals("Pudding", row.findViewById<TextView>(R.id.meow_item_tv_nickname)!!.text.toString())
        assertEquals("Unblock", row.findViewById<TextView>(R.id.meow_item_tv_action)!!.text.toString())
        // Exactly one row, matching the single block seeded above.
        assertEquals(1, fragment.mRefreshViewBinding.recyclerView.adapter!!.itemCount)
    }
}
