package com.altaza.feature.member.tags

import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import backend.memberFeatures
import com.altaza.feature.member.tags.bean.UserTag
import com.altaza.feature.member.tags.bean.UserTagGroup
import com.altaza.feature.member.tags.repository.MemberTagsRepoImpl
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Tags chosen through MemberTagsPresenter are saved on the backend stand-in and shown on the next load. */
@RunWith(RobolectricTestRunner::class)
class MemberTagsPresenterTest {

    private val server = BackendServer.start()
    private val me = server.state.createAccount("me@mail.example")

    /**
     * A fake view that records what the presenter reports; the loading callbacks are ignored.
     */
    private class View : MemberTagsView {
        var groups: List<UserTagGroup>? = null
        var exited: List<UserTag>? = null
        val messages = ArrayList<String>()
        override fun showMsg(msg: String) { messages += msg }
        override fun exit(tags: List<UserTag>) { exited = tags }
        override fun loadTags(tags: List<UserTagGroup>) { groups = tags }
        override fun setContentLoading(isLoading: Boolean) {}
        override fun setSubmitLoading(isLoading: Boolean) {}
    }

    @Before
    fun setUp() {
        server.state.memberFeatures.tagGroups += JsonParser.parseString(
            """{"tag_type_id":1,"tag_type_name":"Hobby","tags":[{"tag_id":11,"tag_name":"Music"},{"tag_id":12,"tag_name":"Games"},{"tag_id":13,"tag_name":"Films"}]}"""
        ).asJsonObject
        AppClient.connect(server)
        AppClient.logIn(server, me)
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    /**
     * Each load uses a new view and presenter, so the result reflects the backend's current state
     * and nothing cached from an earlier call.
     */
    private fun load(): List<UserTag> {
        val view = View()
        MemberTagsPresenter(view, 4, MemberTagsRepoImpl()).loadMeowTagsData()
        // single() requires that exactly one group comes back, the one seeded in setUp.
        return await { view.groups }.single().tags!!
    }

    @Test
    fun chosenTagsAreSavedAndShown() {
        val tags = load()
        // Nothing is chosen on the backend yet, so every tag arrives with have false.
        assertEquals(listOf(false, false, false), tags.map { it.have })

        val view = View()
        val chosen = listOf(tags[0], tags[2])
        MemberTagsPresenter(view, 4, MemberTagsRepoImpl()).submit(chosen, true)
        // exit receives the same list that was submitted.
        assertEquals(chosen, await { view.exited })
        // Tags 11 and 13, positions 0 and 2, now load as chosen.
        assertEquals(listOf(true, false, true), load().map { it.have })
    }

    @Test
    fun refusedSaveShowsTheServerErrorAndStays() {
        val view = View()
        // Tag id 99 is not in the seeded group, so the backend refuses the save.
        MemberTagsPresenter(view, 4, MemberTagsRepoImpl()).submit(listOf(UserTag(99, "Unknown", true, null)), true)
        assertEquals("unknown tag", await { view.messages.singleOrNull() })
        // On a refusal the presenter does not exit, so the screen stays.
        assertEquals(null, view.exited)
    }
}
