package com.altaza.feature.member.tags

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import app.router.Router
import app.session.SessionManager
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import backend.memberFeatures
import com.cydanix.feature.member.tags.R
import com.google.gson.JsonParser
import core.AppContextHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The /tags/select/main screen shows the member's chosen tags from the backend stand-in and submits its choice. */
@RunWith(RobolectricTestRunner::class)
class MaleTagsFragmentTest {

    /**
     * A fresh server per test instance; each test gets its own state.
     */
    private val server = BackendServer.start()
    private val me = server.state.createAccount("me@mail.example")

    @Before
    fun setUp() {
        // One group whose tags 11, 12 and 13 sit in this order in the nested list.
        server.state.memberFeatures.tagGroups += JsonParser.parseString(
            """{"tag_type_id":1,"tag_type_name":"Hobby","tags":[{"tag_id":11,"tag_name":"Music"},{"tag_id":12,"tag_name":"Games"},{"tag_id":13,"tag_name":"Cooking"}]}"""
        ).asJsonObject
        // The member's saved choice, which the screen must show as already selected.
        server.state.memberFeatures.memberTags[me.id] = setOf(11)
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        AppClient.connect(server)
        AppClient.logIn(server, me)
        SessionManager.saveUid(me.id)
        // The Router is initialised last, after the context, connection, login and session uid it
        // builds screens against are in place.
        Router.initialize(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        // The client is disconnected before the server closes, so no request is left aimed at a
        // closed server.
        AppClient.disconnect()
        server.close()
    }

    @Test
    fun theSavedChoiceIsShownAndSubmitted() {
        val screen = Router.build("route://tags/select/main").go() as MaleTagsFragment
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            // The theme is set before setup because AppCompat views need an AppCompat theme when
            // they inflate.
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        }.setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        activity.supportFragmentManager.beginTransaction().add(container.id, screen).commitNow()

        // The saved tag comes back chosen: the button counts it.
        val submit = screen.requireView().findViewById<TextView>(R.id.tv_submit)!!
        // await retries until the counter text ends in "/4)", meaning the saved tags have loaded;
        // takeLast(5) keeps just "(1/4)".
        assertEquals("(1/4)", await { submit.text.toString().takeIf { it.endsWith("/4)") } }.takeLast(5))
        assertEquals(listOf(11), screen.mAdapter!!.getSelectedTags().map { it.tag_id })

        // Every tag is laid out and can be chosen: two more are chosen.
        val groups = screen.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        // The row at position 1 of the outer list holds the group's own RecyclerView of tags,
        // awaited until it is bound.
        val tags = await { groups.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<RecyclerView>(R.id.recycler) }
        // Positions 1 and 2 are tags 12 and 13; each is clicked only once it is shown and has a
        // height, so the click lands on a laid-out row.
        for (i in 1..2) await { tags.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { it.isShown && it.height > 0 } }.performClick()
        assertEquals("(3/4)", submit.text.toString().takeLast(5))

        // Submitting sends the choice on the screen, whatever the backend holds meanwhile.
        server.state.memberFeatures.memberTags[me.id] = emptySet()
        submit.performClick()
        // ifEmpty { null } keeps await polling until the submit has stored a non-empty set.
        assertEquals(setOf(11, 12, 13), await { server.state.memberFeatures.memberTags[me.id]?.ifEmpty { null } })
    }
}
