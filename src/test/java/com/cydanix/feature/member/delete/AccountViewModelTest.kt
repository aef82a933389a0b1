/*
 * Logs a client into a fresh backend, subscribes this test to the app's event bus and asks
 * AccountViewModel to delete the account. Three things together show the request went through: the
 * logout event, the backend's list of deleted ids, and the account being gone. Registration comes
 * after login and is undone before disconnect, so only events from the test body are recorded.
 */
package com.cydanix.feature.member.delete

import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import backend.memberFeatures
import event2.EventBus
import navigation.model.KickOutStatus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Deleting the account through AccountViewModel (audit, then deletion) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountViewModelTest {

    private val server = BackendServer.start()
    private val me = server.state.createAccount("me@mail.example")
    /**
     * Filled by onLogout when the event bus delivers a KickOutStatus.
     */
    private val logouts = ArrayList<KickOutStatus>()

    @Subscribe
    fun onLogout(event: KickOutStatus) {
        logouts += event
    }

    @Before
    fun setUp() {
        AppClient.connect(server)
        AppClient.logIn(server, me)
        // Registering requires at least one @Subscribe method, here onLogout.
        EventBus.getBus().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getBus().unregister(this)
        AppClient.disconnect()
        server.close()
    }

    @Test
    fun deletingTheAccountLogsOut() {
        AccountViewModel().requestDeleteAccount()
        // A plain logout, not a kick-out: the app goes to the login screen.
        assertFalse(await { logouts.singleOrNull() }.kickOut)
        // Exactly one deletion must have been recorded, and it must be for this member.
        assertEquals(listOf(me.id), server.state.memberFeatures.deleted)
        assertNull(server.state.findAccount(me.id))
    }
}
