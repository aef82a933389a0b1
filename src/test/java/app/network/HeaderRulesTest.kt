/*
 * Runs each header interceptor in an OkHttp client whose last interceptor captures the outgoing
 * request and answers 200, so the headers are checked without any network. setUp attaches the
 * network service and sets the global header values that both interceptors read.
 */
package app.network

import app.network.interceptor2.GlobalHeadersInterceptor
import app.network.interceptor2.HeaderInterceptor
import com.torrato.base.network.NetworkService
import com.torrato.base.network.legacy.ApiService
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The header rules of the two header interceptors, seen on the request that leaves the chain. */
@RunWith(RobolectricTestRunner::class)
class HeaderRulesTest {

    /**
     * Holds the request the terminal interceptor saw last; each send overwrites it.
     */
    private var sent: Request? = null

    /** Ends the chain: keeps the request and answers 200 without any network. */
    private val terminal = Interceptor { chain ->
        sent = chain.request()
        // The terminal never calls proceed, so no connection is ever made.
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body("{}".toResponseBody()).build()
    }

    @Before
    fun setUp() {
        NetworkService.attach(RuntimeEnvironment.getApplication(), null)
        NetworkService.config.pipeline.globalHeaders.apply {
            apiKey = "key"; codeTag = "tag"; channel = "gp"; gaid = "device1"
        }
    }

    private fun send(interceptor: Interceptor, request: Request): Request {
        // The interceptor under test runs first and the terminal last; close releases the
        // response.
        OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(terminal).build()
            .newCall(request).execute().close()
        // Not null, because the terminal runs for every executed call.
        return sent!!
    }

    @Test
    fun headerInterceptorReplacesAndCleansHeaders() {
        // A control character and a newline inside the device id; the expected DeviceId of device1
        // shows both must be dropped.
        NetworkService.config.pipeline.globalHeaders.gaid = "dev\u0001ice\n1"
        // Seconds read before the call; the Timestamp header must equal this value or be one
        // second later.
        val before = System.currentTimeMillis() / 1000
        val r = send(HeaderInterceptor(), Request.Builder().url("http://127.0.0.1/x").header("APIKEY", "old").build())
        // header() replaces: one APIKEY, the configured one.
        assertEquals(listOf("key"), r.headers("APIKEY"))
        assertEquals("device1", r.header("DeviceId"))
        assertEquals("tag", r.header("CODETAG"))
        // Noncestr must be exactly 32 lowercase hex digits.
        assertTrue(Regex("[0-9a-f]{32}").matches(r.header("Noncestr")!!))
        assertTrue(r.header("Timestamp")!!.toLong() in before..before + 1)
    }

    @Test
    fun globalHeadersAddCopiesAndCarryTheToken() {
        // ApiService is passed in as the source of the token header.
        val r = send(GlobalHeadersInterceptor(ApiService), Request.Builder().url("http://api-test.example/x").header("CHANNEL", "old").build())
        // add() keeps a header already on the request and appends the configured value.
        assertEquals(listOf("old", "gp"), r.headers("CHANNEL"))
        assertEquals(ApiService.baseUrl, r.header("Authorization"))
        assertEquals("android", r.header("os_type"))
        val ms = r.header("RequestTimestampInMs")!!.toLong()
        // Both timestamps come from one reading: the seconds header is the milliseconds divided by
        // 1000, so for example 5,999 ms gives 5.
        assertEquals(ms / 1000, r.header("Timestamp")!!.toLong())
        // The User-Agent must start with the app's prefix; the rest of its value is not checked.
        assertTrue(r.header("User-Agent")!!.startsWith("demoapp-Android-"))
    }
}
