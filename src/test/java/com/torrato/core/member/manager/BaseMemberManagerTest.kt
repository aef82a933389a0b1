package com.torrato.core.member.manager

import android.os.Looper
import app.session.SessionManager
import app.storage.StorageManager2
import backend.BackendServer
import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.ApiService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J41: the member manager fetches the own member from the backend stand-in and keeps it. */
@RunWith(RobolectricTestRunner::class)
class BaseMemberManagerTest {
    private val server = BackendServer.start()
    private val account = server.state.createAccount("member@mail.example")

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        StorageManager2.initialize(context)
        NetworkService.attach(context, null)
        NetworkService.config.apiConfig.serverUrl = server.baseUrl
        NetworkService.config.useClient(ApiService.ClientType.FULL)
        NetworkService.config.uid = account.id
        StorageManager2.defaultCache.putString("mi_api_token_${account.id}", server.state.openSession(account).token)
        ApiService.resetData()
        SessionManager.saveUid(account.memberId)
        account.profile.addProperty("nickname", "Mimi")
    }

    @After
    fun tearDown() {
        NetworkService.config.useClient(ApiService.ClientType.BASIC)
        server.close()
    }

    private fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value in time")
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
        var failed: String? = "unset"
        manager.updateMember { failed = it; done = true }
        await { done.takeIf { it } }
        assertNull(failed)
        assertEquals("Mimi", BaseMemberManager().getMember().nickname)
    }
}
