/*
 * Opens the achievement list the way a profile would show a friend's achievements. The test seeds
 * the friend's config, progress and level on the server, builds the screen through the Router with
 * the friend as a serialized Member, and attaches it to a bare FragmentActivity. It then reads the
 * grid and the level label from the child BottomContentFragment. Rows arrive asynchronously, so
 * the grid is polled with await before anything is asserted.
 */
package com.misarix.member.ach

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.router.Router
import backend.AchConfig
import backend.AchLevel
import backend.AchProgress
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.router.route.parameter.SerializeType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** On screen: /ach/list opened through its route shows a friend's achievements and level. */
@RunWith(RobolectricTestRunner::class)
class AchListBottomFragmentTest {

    private val server = BackendServer.start()
    private val account = server.state.createAccount("ach@mail.example")
    private val friend = server.state.createAccount("friend@mail.example")

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    @Test
    fun theListShowsTheFriendsAchievements() {
        AppClient.openApp(server, account)
        val social = server.state.social
        // One config entry and one progress row for id 1 are enough to produce a Chef cell. The
        // level's exp of 30 and levelUpExp of 60 become the "30/60" label.
        social.achConfig += listOf(AchConfig(1, "Chef", "Cook", "c.png", "c0.png", 5))
        social.achievements[friend.id] = mutableListOf(AchProgress(1, 2, 5, 5, 1600))
        social.achLevels[friend.id] = AchLevel(level = 3, exp = 30, levelUpExp = 60)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = Router.build("route://ach/list").addParameter("target_member", Member().apply { member_id = friend.id }, SerializeType.SERIALIZABLE)
            .go() as AchListBottomFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // commitNow attaches the screen, but the work it queues on the main looper only runs once
        // the looper is idled, so the child fragment is looked up after that.
        ShadowLooper.idleMainLooper()

        val content = screen.childFragmentManager.fragments.filterIsInstance<BottomContentFragment>().single()
        val root = content.requireView()
        val grid = root.findViewById<RecyclerView>(com.misarix.msg.arch.R.id.view_recycler_view)!!
        val adapter = grid.adapter as ArchListAdapter
        // The test waits until the adapter holds both rows before reading index 0 as the Chef
        // cell; reading earlier would see an empty or partial list.
        await { adapter.currentList.takeIf { it.size == 2 } }
        assertEquals("Chef", (adapter.currentList[0] as achievement.AchievementBean2).title)
        assertEquals("30/60", root.findViewById<TextView>(com.misarix.msg.arch.R.id.member_tv_progress)!!.text.toString())
    }
}
