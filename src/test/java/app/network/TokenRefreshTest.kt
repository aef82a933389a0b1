/*
 * Runs an in-process HttpServer with two contexts. The login context replaces the valid token with
 * the next one (t1, then t2, t3, ...) only when the request carries the current token. The echo
 * context accepts only the exact current token and otherwise answers 401. setUp points
 * NetworkService at that server, turns on the refresh-token interceptor and stores t1 with an
 * expiry already past for uid u1, so the first call through ApiService's FULL client needs a
 * refresh. Every request is appended to seen, and the tests check its order.
 */
package app.network

import app.storage.StorageManager2
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.ApiService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import retrofit2.Call
import retrofit2.http.GET
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A stale token is refreshed through auth/v1/login and the refused call is sent again with the
 * new token, through ApiService's full client against a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {

    interface EchoApi {
        @GET("v1/echo")
        fun echo(): Call<okhttp3.ResponseBody>
    }

    companion object {
        /**
         * Lives in the companion so it keeps counting across the new instance JUnit makes for each
         * test; each setUp moves the clock ten more minutes than the previous one: 10, then 20.
         */
        private var runs = 0
    }

    private lateinit var server: HttpServer
    @Volatile private var validToken = "t1"
    /**
     * Counts issued tokens, so successive refreshes produce t2, t3 and so on.
     */
    private var issued = 0
    /**
     * Handler threads append while the test thread reads, which a copy-on-write list allows
     * without locking.
     */
    private val seen = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, which is read back from server.address when
        // the URL is set.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/auth/v1/login") { ex ->
            seen.add("login " + ex.requestHeaders.getFirst("Authorization"))
            // The header map yields a list of values, so contains matches when any Authorization
            // value equals the current token exactly. A missing header gives null, which takes the
            // refusal branch.
            if (ex.requestHeaders["Authorization"]?.contains(validToken) == true) {
                // issued++ yields its value before incrementing: the first refresh issues t2, the
                // next t3.
                validToken = "t" + (2 + issued++)
                reply(ex, 200, """{"code":0,"data":{"token":"$validToken","tokenTime":60}}""")
            } else {
                reply(ex, 400, """{"code":400,"error":"unknown token"}""")
            }
        }
        server.createContext("/v1/echo") { ex ->
            val auth = ex.requestHeaders.getFirst("Authorization")
            seen.add("echo $auth")
            // Any other token, including t1 once a refresh has happened, gets 401 with an empty
            // JSON object.
            if (auth == validToken) reply(ex, 200, """{"code":0,"data":"ok"}""") else reply(ex, 401, "{}")
        }
        server.start()

        val context = RuntimeEnvironment.getApplication()
        StorageManager2.initialize(context)
        NetworkService.attach(context, null)
        NetworkService.config.apiConfig.serverUrl = "http://127.0.0.1:${server.address.port}/"
        NetworkService.config.pipeline.refreshTokenInterceptor = true
        NetworkService.config.uid = "u1"
        ApiService.resetData()
        // The key names end in the uid set just above, u1.
        StorageManager2.defaultCache.putString("mi_api_token_u1", "t1")
        // The stored expiry is already past, so the interceptor asks for a fresh token.
        StorageManager2.defaultCache.putLong("mi_api_token_time_u1", System.currentTimeMillis() - 60_000)
        // Past the refresh interval since any earlier refresh, whether or not the clock was reset.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10L * ++runs))
    }

    @After
    fun tearDown() {
        server.stop(0)
        // Robolectric starts the next test's SystemClock anew: this refresh's time, minutes ahead of it, would hold off its refreshes.
        ApiService.authenticator.let { it.javaClass.getDeclaredField("tokenSavedAt").apply { isAccessible = true }.setLong(it, 0L) }
    }

    private fun reply(ex: HttpExchange, code: Int, body: String) {
        // The declared length is the byte count, not the character count, so Content-Length
        // matches what is written.
        val bytes = body.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        // use closes the response stream, which completes the exchange.
        ex.responseBody.use { it.write(bytes) }
    }

    @Test
    fun staleTokenIsRefreshedAndTheCallRetried() {
        validToken = "t1"
        val api = ApiService.getInstance(ApiService.ClientType.FULL, EchoApi::class.java)
        // The server has moved on to t2 only after the refresh, so the first echo goes out with t1.
        val response = api.echo().execute()

        assertEquals(200, response.code())
        // The refreshed token is both the one NetworkService holds in memory and the one saved
        // under the u1 key.
        assertEquals("t2", NetworkService.getToken())
        assertEquals("t2", StorageManager2.defaultCache.getString("mi_api_token_u1"))
        // The first request the server saw was the login carrying t1, so the refresh ran before
        // any echo; the last was the echo sent again with t2.
        assertTrue(seen.toString(), seen.first().startsWith("login t1"))
        assertEquals("echo t2", seen.last())
    }

    @Test
    fun refusedRefreshStopsTheRetries() {
        // The server no longer knows t1: the refresh gets 400, which marks the member forbidden.
        validToken = "gone"
        val api = ApiService.getInstance(ApiService.ClientType.FULL, EchoApi::class.java)

        assertEquals(401, api.echo().execute().code())
        assertEquals(401, api.echo().execute().code())
        // One refused login, then each echo goes out with t1 and gets 401; the second call makes
        // no further login attempt.
        assertEquals(listOf("login t1", "echo t1", "echo t1"), seen.toList())
    }
}
