/*
 * Tests the profile screen and profile sheet against a BackendServer created per test instance,
 * holding the signed-in account and a second account whose profile JSON carries a nickname, a pet
 * and one picture. Each test starts a TestNavHost, opens a route through Router with the same
 * parameter the app's callers pass, and polls with await until the screen has loaded. The failure
 * case opens the sheet with an id the server does not know and checks the empty-status view
 * instead.
 */
package com.torrato.profile.fragment.main

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.router.Router
import app.session.SessionManager
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torrato.profile.R
import com.cydanix.widget.R as WidgetR
import navigation.TestNavHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile screen shows another member's profile from the backend stand-in: the member, the pet card, the
 * photos and the message/visit/add-friend bar; the profile sheet (/meow/profile/dialog, opened with a member_id as a
 * friend request's avatar opens it) shows it too, or the status view when the load fails. */
@RunWith(RobolectricTestRunner::class)
class MeowProfileMainFragmentTest {

    private val server = BackendServer.start()
    private val me = server.state.createAccount("me@mail.example")
    /**
     * The second account's profile JSON carries everything the screen shows: nickname, pet and
     * friends_circle pictures.
     */
    private val other = server.state.createAccount("other@mail.example").apply {
        profile.addProperty("nickname", "Mochi")
        profile.add("pet", JsonObject().apply {
            addProperty("pet_id", 7)
            addProperty("name", "Tama")
            addProperty("level", 3)
        })
        profile.add("friends_circle", JsonObject().apply {
            // The picture path points under the server's base URL, so loading the photo also goes
            // to this server.
            add("pictures", JsonArray().apply { add(JsonObject().apply { addProperty("id", 1); addProperty("path", "${server.baseUrl}p1.jpg") }) })
        })
    }

    @Before
    fun setUp() {
        // The app is opened signed in as the first account, so the second account's profile is
        // viewed as another member's.
        AppClient.openApp(server, me)
        SessionManager.saveUid(me.id)
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    /** Opens [path] with [key] as the app's callers do; the screen's host once the member's nickname shows. */
    private fun open(path: String, key: String, value: String): Activity {
        // Returns the activity that hosts whatever the route opens next.
        val activity = TestNavHost.start()
        Router.build(path).addParameter(key, value).go()
        // Waits until the nickname view exists and is non-empty, which marks the profile as
        // loaded.
        val nickname = await { activity.findViewById<TextView>(R.id.profile_tv_nickname)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("Mochi", nickname.text.toString())
        return activity
    }

    @Test
    fun anotherMembersProfileShowsThePetCardPhotosAndBar() {
        val activity = open("/meow/profile/main", "uid", other.id)
        // The id line is " · ID:" followed by the second account's memberId.
        assertEquals(" · ID:${other.memberId}", activity.findViewById<TextView>(R.id.profile_tv_id)!!.text.toString())
        // Another member's profile offers no edit entry.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.profile_tv_edit)!!.visibility)
        // The pet card.
        assertEquals("Tama", activity.findViewById<TextView>(R.id.profile_tv_pet_nickname)!!.text.toString())
        // Level 3 from the pet JSON shows as " · LV3".
        assertEquals(" · LV3", activity.findViewById<TextView>(R.id.profile_tv_pet_level)!!.text.toString())
        // The photos: the one picture, laid out.
        val photos = activity.findViewById<RecyclerView>(R.id.meow_rv_photo_list)!!
        // Waits until the first photo is bound and laid out with a height before the item count is
        // checked.
        await { photos.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.height > 0 } }
        assertEquals(1, photos.adapter!!.itemCount)
        // The bar under another member's profile: message and visit (add friend shows by the relation, which the app
        // may hold from before).
        for (button in listOf(R.id.view_message, R.id.view_visit)) await { activity.findViewById<View>(button)!!.takeIf { it.isShown && it.height > 0 } }
    }

    @Test
    fun theSheetByMemberIdShowsTheMember() {
        val activity = open("/meow/profile/dialog", "member_id", other.memberId)
        await { activity.findViewById<View>(R.id.view_message)?.takeIf { it.isShown && it.height > 0 } }
    }

    @Test
    fun aFailedLoadShowsTheStatusView() {
        val activity = TestNavHost.start()
        // No account has this id, so the load fails.
        Router.build("/meow/profile/dialog").addParameter("member_id", "unknown").go()

        // Waits until the empty view exists, since it is found only after the failure is handled.
        val status = await { activity.findViewById<TextView>(WidgetR.id.view_tv_empty) }
        // The status view's visibility is that of the empty text's parent.
        assertEquals(View.VISIBLE, (status.parent as View).visibility)
        assertTrue(status.text.startsWith("no member"))
    }
}
