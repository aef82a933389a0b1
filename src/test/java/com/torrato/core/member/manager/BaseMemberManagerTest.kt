/*
 * Checks that BaseMemberManager fetches the logged-in member and keeps it. Through AppClient the
 * test connects to the local BackendServer and logs in an account created there. It stores that
 * account's member id in SessionManager and sets a nickname on the server-side profile.
 * updateMember is then awaited twice: first for its raw callback payload and the cached current
 * member, then with an unknown id, where the callback must receive null and the stored member must
 * survive.
 */
package com.torrato.core.member.manager

import backend.AppClient
import backend.AppClient.await
import app.session.SessionManager
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The member manager fetches the own member from the backend stand-in and keeps it. */
@RunWith(RobolectricTestRunner::class)
class BaseMemberManagerTest {
    private val server = BackendServer.start()
    /**
     * Created when the instance is constructed, before setUp, so setUp can log this account in.
     */
    private val account = server.state.createAccount("member@mail.example")

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        AppClient.connect(server)
        AppClient.logIn(server, account)
        SessionManager.saveUid(account.memberId)
        // Set on the server-side profile, so the nickname only reaches the app through
        // updateMember.
        account.profile.addProperty("nickname", "Mimi")
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    @Test
    fun updateMemberStoresTheFetchedMemberAndAFailedFetchKeepsIt() {
        val manager = BaseMemberManager()
        var raw: String? = null
        manager.updateMember { raw = it }
        await { raw }
        await { manager.getCurrentMemberInfo() }
        assertEquals("Mimi", manager.getMember().nickname)

        // An unknown member id: the fetch fails, the callback gets null and the stored member stays.
        SessionManager.saveUid("nobody")
        var done = false
        // The "unset" start value differs from null, so assertNull proves the callback really
        // assigned null. The done flag separates "not called yet" from "called with null".
        var failed: String? = "unset"
        manager.updateMember { failed = it; done = true }
        // takeIf turns false into null, so the block yields a value only once done is true.
        await { done.takeIf { it } }
        assertNull(failed)
        // A fresh BaseMemberManager still reads "Mimi", so the stored member outlives the instance
        // that fetched it.
        assertEquals("Mimi", BaseMemberManager().getMember().nickname)
    }
}
