/*
 * Tests MeowProfileViewModel and MeowEditProfilePresenter against a BackendServer created per test
 * instance, with a signed-in account and a second account that has one picture. View model calls
 * publish Resource2 values, which awaitSuccess polls until one appears and requires to be a
 * Success, while failure cases await a Resource2.Error and check its code. Server state is read
 * back by creating a new view model or by reading the account's profile JSON directly.
 */
package com.torrato.profile.presenter

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.listener.EditProfileView
import app.router.Router
import app.net.Resource2
import app.session.SessionManager
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.Picture
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torrato.profile.R
import com.torrato.profile.fragment.MeowPicturePreviewFragment
import com.torrato.profile.fragment.adapter.PicturePreviewAdapter
import core.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The profile view model and the edit presenter against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MeowProfileViewModelTest {

    private val server = BackendServer.start()
    private val me = server.state.createAccount("me@mail.example")
    private val other = server.state.createAccount("other@mail.example").apply {
        profile.addProperty("nickname", "Mochi")
        profile.add("friends_circle", JsonObject().apply {
            add("pictures", JsonArray().apply { add(JsonObject().apply { addProperty("id", 7); addProperty("path", "p.png"); addProperty("view_type", 3) }) })
        })
    }

    @Before
    fun setUp() {
        // The context holder is set before connecting, so code that reads it sees this
        // application.
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        AppClient.connect(server)
        AppClient.logIn(server, me)
        SessionManager.saveUid(me.id)
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    /**
     * Polls until the resource is non-null, then demands a Success and returns its data, which may
     * itself be null; on any other resource the message calls value() again to show it.
     */
    private fun <T> awaitSuccess(value: () -> Resource2<T>?): T? =
        (await { value() } as? Resource2.Success ?: throw AssertionError("not a success: ${value()}")).data

    @Test
    fun aMembersProfileIsShown() {
        val model = MeowProfileViewModel()
        model.loadProfile(other.id, "test")
        val member = awaitSuccess { model.profile.value } as Member
        assertEquals("Mochi", member.nickname)
        // Another member's pictures can be viewed only: not deleted, not saved.
        val picture = member.friends_circle!!.pictures!!.single()
        // The stored picture has view_type 3, yet it reads back with viewType 0 and both flags
        // false.
        assertEquals(listOf(7, 0, false, false), listOf(picture.id, picture.viewType, picture.isCanDelete, picture.isCanSave))
    }

    @Test
    fun aRenameIsSavedAndShown() {
        val model = MeowProfileViewModel()
        model.submitJson(mapOf("nickname" to "Neko"))
        awaitSuccess { model.json.value }
        // A second view model reads the server again rather than anything the first one kept.
        val again = MeowProfileViewModel()
        again.loadProfile(me.id, "test")
        assertEquals("Neko", (awaitSuccess { again.profile.value } as Member).nickname)
    }

    @Test
    fun ownPicturesCanBeDeletedOnceAndOthersNot() {
        // deepCopy gives the first account its own copy of the pictures, so changes to one profile
        // do not show in the other.
        me.profile.add("friends_circle", other.profile["friends_circle"].deepCopy())
        val model = MeowProfileViewModel()
        model.loadProfile(me.id, "test")
        val picture = (awaitSuccess { model.profile.value } as Member).friends_circle!!.pictures!!.single()
        assertTrue(picture.isCanDelete)
        // The first request succeeds; the same picture requested again by a new model gets 404.
        model.requestPicture(picture)
        awaitSuccess { model.picture.value }
        val second = MeowProfileViewModel()
        second.requestPicture(picture)
        assertEquals(404, (await { second.picture.value } as Resource2.Error).code)
    }

    @Test
    fun thePreviewRemovesThePictureItsDeleteWasForThoughItMovedOnMeanwhile() {
        Router.initialize(RuntimeEnvironment.getApplication())
        // The server holds pictures 1 and 2, matching the preview's list below.
        me.profile.add("friends_circle", JsonObject().apply {
            add("pictures", JsonArray().apply { (1..2).forEach { i -> add(JsonObject().apply { addProperty("id", i); addProperty("path", "p$i.png") }) } })
        })
        val preview = MeowPicturePreviewFragment().apply {
            list = arrayListOf(Picture(1, "p1.png", isCanDelete = true), Picture(2, "p2.png", isCanDelete = true))
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, preview).commitNow()
        val pager = preview.requireView().findViewById<ViewPager2>(R.id.meow_vp_preview)!!
        val shown = pager.adapter as PicturePreviewAdapter

        // The delete is for the page shown, picture 1; the pager then moves to picture 2 before
        // the response arrives.
        preview.requireView().findViewById<View>(R.id.meow_iv_preview_delete)!!.performClick()
        pager.setCurrentItem(1, false)
        // Waits until one picture is left, then checks it is id 2, the one the delete was not for.
        await { shown.getPictureList().singleOrNull() }
        assertEquals(2, shown.getPictureList().single().id)
    }

    @Test
    fun greetingAnUnknownMemberFails() {
        val model = MeowProfileViewModel()
        // Greeting the existing second account succeeds.
        model.sayHi(other.id, "profile")
        awaitSuccess { model.sayHi.value }
        val failing = MeowProfileViewModel()
        // The one-argument form with an id no account has gets 404.
        failing.sayHi("nobody")
        assertEquals(404, (await { failing.sayHi.value } as Resource2.Error).code)
    }

    @Test
    fun theEditPresenterReportsSuccessAndFailureByType() {
        val outcomes = ArrayList<String>()
        val view = object : EditProfileView {
            override fun onEditSuccess(editType: Int) { outcomes += "ok $editType" }
            override fun onEditFailed(error: String, editType: Int) { outcomes += "failed $editType" }
        }
        val presenter = MeowEditProfilePresenter(view)
        // The edit type 2 is only passed through to the view's callback.
        presenter.updateInfo(mapOf("pledge" to "Always fed", "opt_type" to 1), 2)
        assertEquals("ok 2", await { outcomes.firstOrNull() })
        // The server keeps the pledge inside the profile's "love" object.
        assertEquals("Always fed", me.profile.getAsJsonObject("love")["pledge"].asString)
        // With the backend gone the update fails and the view hears which edit failed.
        server.close()
        // Sent after the server is closed, so it fails and reports edit type 5.
        presenter.updateInfo(mapOf("birthday" to "2000-01-01"), 5)
        assertEquals("failed 5", await { outcomes.getOrNull(1) })
    }
}
