/*
 * Drives MemberMineModule.refreshLocalInfo against an in-process BackendServer and checks both
 * outcomes. In the first, the fetched profile lands in SessionManager and is posted once on the
 * MEMBER_INFO bus event. In the second, an unknown uid leaves nothing saved or posted. Each test
 * gets a new server and account. setUp connects and logs AppClient in, clears the session and
 * resets the bus event before observing it, so posted holds only what the test's own refresh
 * produced.
 */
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

/** MemberMineModule refreshes the own member from the backend stand-in, saves it and tells MEMBER_INFO. */
@RunWith(RobolectricTestRunner::class)
class MemberMineModuleTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own server, which
     * tearDown closes.
     */
    private val server = BackendServer.start()
    private val account = server.state.createAccount("mine@mail.example")
    /**
     * Filled on the main looper by the observer registered in setUp, and read only through await.
     */
    private val posted = ArrayList<Member>()

    @Before
    fun setUp() {
        AppClient.connect(server)
        AppClient.logIn(server, account)
        SessionManager.clearSession()
        // The bus lives as long as the JVM: a post an earlier test made after its main looper stopped stays
        // pending on the old event and holds back every later post, so the test starts with a new event.
        (LifecycleEventBus::class.java.getDeclaredField("eventMap").apply { isAccessible = true }
            .get(LifecycleEventBus) as HashMap<*, *>).remove("MEMBER_INFO")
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
        // The picture carries no deletable flag in the server's JSON, so the first assertion shows
        // the module marks pictures of the own profile as deletable.
        account.profile.add("friends_circle", JsonParser.parseString("""{"pictures":[{"id":3,"path":"p.jpg"}]}"""))

        MemberMineModule.refreshLocalInfo()
        // singleOrNull gives null until exactly one post has arrived, so await only yields once
        // the refresh has posted a single member.
        val member = await { posted.singleOrNull() }
        assertEquals(true, member.friends_circle!!.pictures!!.single().isCanDelete)
        assertEquals("Mimi", SessionManager.getCurrentMember().nickname)
    }

    @Test
    fun failedRefreshSavesAndPostsNothing() {
        SessionManager.saveUid("unknown")
        MemberMineModule.refreshLocalInfo()
        // The sleep and the no-op await give the failing request time to finish and its callbacks
        // time to run before the test checks that nothing came.
        Thread.sleep(300)
        AppClient.await { true }
        assertEquals(emptyList<Member>(), posted)
        assertNull(SessionManager.getCurrentMember().nickname)
    }
}
