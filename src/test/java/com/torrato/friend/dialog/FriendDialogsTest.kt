/*
 * Drives the friend dialogs against a local backend, logged in as one account, with a second
 * account nicknamed Mochi. The search test opens the search dialog by route through a nav host and
 * searches by the other id. It waits for the laid-out row and its add button, fills the reason
 * sheet and checks the apply the server stored. Other tests cover the result adapter hiding a
 * stale add button, the reason fragment on its own with its toast, and the friend space list.
 * AppClient's await hands back its block's value once that value is non-null.
 */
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
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.relation.friend.bean.FriendMember
import com.torrato.friend.adapter.MeowFriendSearchResultAdapter
import model.MemberWithRelation
import org.robolectric.Shadows.shadowOf
import navigation.NavigatorHolder
import navigation.TestNavHost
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

/** The search dialog (/friend/search/dialog) finds a member by id and its add button opens the reason dialog, which
 * sends the friend request with its reason; the friend space (/friend/space/dialog) lists the member's friends. */
@RunWith(RobolectricTestRunner::class)
class FriendDialogsTest {

    private val server = BackendServer.start()
    private val me = server.state.createAccount("me@mail.example")
    /**
     * The nickname set in the profile is what the result row and friend space show.
     */
    private val other = server.state.createAccount("other@mail.example").apply { profile.addProperty("nickname", "Mochi") }

    @Before
    fun setUp() {
        LocaleUtils.setAppContext(RuntimeEnvironment.getApplication())
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        // Reset so showedCustomToast only sees toasts shown in this test.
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

    /**
     * Attaches a fragment to a fresh activity's content and runs the transaction at once.
     */
    private fun show(fragment: Fragment) {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    @Test
    fun searchAddAndTheReasonIsSent() {
        // Dialog routes are shown through the nav host, so the dialog is found as
        // NavigatorHolder's current fragment.
        TestNavHost.start()
        Router.build("/friend/search/dialog").go()
        val dialog = await { NavigatorHolder.getCurrentFragment() as? MeowFriendSearchDialog }
        // The search and reason dialogs share one input layout: the etInput field and the
        // tvBtnSearch button.
        val input = MeowViewFriendRequestInputBinding.bind(await { dialog.view })
        input.etInput.setText(other.id)
        input.tvBtnSearch.performClick()

        val results = dialog.requireView().findViewById<RecyclerView>(R.id.rv_result)!!
        // Waits for the row to be laid out with a nonzero height, not just bound.
        val row = await { results.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.height > 0 } }
        assertEquals("Mochi", row.findViewById<TextView>(R.id.tv_nickname)!!.text.toString())
        // The add button shows once the relation is known, and opens the reason sheet.
        val add = await { row.findViewById<View>(R.id.ll_add_friend)!!.takeIf { it.isShown } }
        add.performClick()
        val reason = await { NavigatorHolder.getCurrentFragment() as? FriendRequestReasonFragment }
        val reasonInput = MeowViewFriendRequestInputBinding.bind(await { reason.view })
        reasonInput.etInput.setText("met at the fountain")
        // The same button id submits the reason here.
        reasonInput.tvBtnSearch.performClick()
        val apply = await { server.state.friendApplies.singleOrNull() }
        // from and to are the account objects; one list comparison checks all three fields.
        assertEquals(listOf(me, other, "met at the fountain"), listOf(apply.from, apply.to, apply.reason))
    }

    @Test
    fun aNewResultTakesNoAddForTheOneBefore() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        val adapter = MeowFriendSearchResultAdapter().also { list.adapter = it }
        fun found(id: String, relation: MemberRelation?) = MemberWithRelation().apply {
            member = FriendMember().apply { this.id = id }
            this.relation = relation
        }
        // With a known relation, the adapter shows the first member's add button.
        adapter.setItems(listOf(found(other.id, MemberRelation())), true)
        shadowOf(Looper.getMainLooper()).idle()
        // The next search's member, its relation not known yet, in the same row: no add button that would still act for the first.
        adapter.setItems(listOf(found("100009", null)), true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_add_friend)!!.visibility)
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
        // takeIf turns false into null, so await keeps trying until the Request sent toast has
        // been shown.
        assertTrue(await { ShadowToast.showedCustomToast("Request sent", com.torrato.core.common.R.id.text).takeIf { it } })
    }

    @Test
    fun theFriendSpaceListsTheFriends() {
        server.state.friendships += setOf(me.id, other.id)
        // The route returns the fragment, which is shown here without a nav host.
        val dialog = Router.build("route://friend/space/dialog").go() as Fragment
        show(dialog)
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rv_friend_space)!!
        val row = await { list.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals("Mochi", row.findViewById<TextView>(R.id.space_tv_member_name)!!.text.toString())
        // One friendship gives exactly one row.
        assertEquals(1, list.adapter!!.itemCount)
    }
}
