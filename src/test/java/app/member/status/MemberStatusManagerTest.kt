/*
 * Runs MemberStatusManager against a local backend server. setUp attaches storage and network with
 * the server's url, resets the API data, and moves the shadow clock forward so an earlier request
 * does not throttle this one. The synchronous test checks the cache, the five-second throttle and
 * the staleness after a minute. The live test checks that a second lookup inside the window
 * answers with an empty map.
 */
package app.member.status

import app.storage.StorageManager2
import backend.AppClient.await
import backend.BackendServer
import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.ApiService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** MemberStatusManager fetches member states from the backend stand-in, caches them and throttles repeats. */
@RunWith(RobolectricTestRunner::class)
class MemberStatusManagerTest {
    private val server = BackendServer.start()

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        StorageManager2.initialize(context)
        NetworkService.attach(context, null)
        // Points the API at the server started for this test instance.
        NetworkService.config.apiConfig.serverUrl = server.baseUrl
        ApiService.resetData()
        // Past the 5 s throttle window of any earlier request.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2))
    }

    @After
    fun stop() = server.close()

    @Test
    fun fetchedStateIsCachedAndRepeatsWithinFiveSecondsAreNotSent() {
        val id = server.state.createAccount("state@mail.example").id

        val fetched = MemberStatusManager.syncFetchMemberStatus(listOf(id))
        // A newly created account reports status 1.
        assertEquals(1, fetched[id]!!.status)
        assertEquals(id, MemberStatusManager.getMemberStatus(id)!!.user_id)
        // A just-fetched entry is fresh, so no refresh is due.
        assertFalse(MemberStatusManager.shouldRefresh(id))

        // Within the window the cache answers, even for an id never fetched.
        val other = server.state.createAccount("other@mail.example").id
        // This request falls within five seconds of the first one, so nothing is sent and the
        // cache is returned: the earlier id is there and the new one is not.
        val throttled = MemberStatusManager.syncFetchMemberStatus(listOf(other))
        assertTrue(throttled.containsKey(id))
        assertFalse(throttled.containsKey(other))

        // A minute later the entry is stale again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61))
        assertTrue(MemberStatusManager.shouldRefresh(id))
    }

    @Test
    fun aLiveLookupWithinFiveSecondsStillAnswersEmpty() {
        val first = MemberStatusManager.fetchMemberStatusLive(listOf(server.state.createAccount("live@mail.example").id))
        // await polls the LiveData until it holds a value; its single entry belongs to the new
        // account.
        assertEquals(1, await { first.value }.values.single().status)
        // The conversation tab shows its rows only once its lookup answers.
        val again = MemberStatusManager.fetchMemberStatusLive(listOf(server.state.createAccount("later@mail.example").id))
        // This second lookup runs inside the first one's window, so it answers with an empty map
        // rather than the new account's state.
        assertTrue(await { again.value }.isEmpty())
    }
}
