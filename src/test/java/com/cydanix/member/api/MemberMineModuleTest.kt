package com.cydanix.member.api

import app.session.SessionManager
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import com.cydanix.core.common.data.member.Member
import com.google.gson.JsonParser
import com.torrato.core.common.utils.lifecycle.LifecycleEventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J41: MemberMineModule refreshes the own member from the backend stand-in, saves it and tells MEMBER_INFO. */
@RunWith(RobolectricTestRunner::class)
class MemberMineModuleTest {
    private val server = BackendServer.start()
    private val account = server.state.createAccount("mine@mail.example")
    private val posted = ArrayList<Member>()

    @Before
    fun setUp() {
        AppClient.connect(server)
        AppClient.logIn(server, account)
        SessionManager.clearSession()
        LifecycleEventBus.getOrCreateEvent<Member>("MEMBER_INFO").observeForever { posted += it }
        // An observer is handed the last value at once; only new ones count.
        posted.clear()
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    @Test
    fun ownInfoIsSavedAndPostedWithItsPicturesDeletable() {
        SessionManager.saveUid(account.memberId)
        account.profile.addProperty("nickname", "Mimi")
        account.profile.add("friends_circle", JsonParser.parseString("""{"pictures":[{"id":3,"path":"p.jpg"}]}"""))

        MemberMineModule.refreshLocalInfo()
        val member = await { posted.singleOrNull() }
        assertEquals(true, member.friends_circle!!.pictures!!.single().isCanDelete)
        assertEquals("Mimi", SessionManager.getCurrentMember().nickname)
    }

    @Test
    fun failedRefreshSavesAndPostsNothing() {
        SessionManager.saveUid("unknown")
        MemberMineModule.refreshLocalInfo()
        Thread.sleep(300)
        AppClient.await { true }
        assertEquals(emptyList<Member>(), posted)
        assertNull(SessionManager.getCurrentMember().nickname)
    }
}
