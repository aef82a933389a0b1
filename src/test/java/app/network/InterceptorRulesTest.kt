/*
 * Checks four pipeline steps in isolation: url replacement, field encryption, the dispatch step
 * that runs decorators and inspectors, and host switching. The first three run in a client whose
 * final interceptor records the request and answers with a JSON body. The host switch test
 * supplies its own final interceptor, which fails for one host. Pipeline settings are
 * process-wide, so every test's rules are replaced after it by a copy taken when the test instance
 * was made.
 */
package app.network

import app.config2.FieldEncryption
import app.config2.HostSwitch
import app.network.interceptor2.HostSwitchInterceptor
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import java.net.UnknownHostException
import app.config2.UrlReplace
import app.network.interceptor2.FieldEncryptionInterceptor
import app.network.interceptor2.UrlReplaceInterceptor
import com.torrato.base.common.utils.AESUtil
import com.torrato.base.network.NetworkService
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import app.network.callback.NetworkCallback
import app.network.interceptor.RequestInterceptor
import app.network.interceptor2.DispatchInterceptor
import net.landevex.RequestPipeline
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import org.json.JSONObject
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rewrite rules of the url replacement and field encryption steps of the pipeline. */
@RunWith(RobolectricTestRunner::class)
class InterceptorRulesTest {

    private var sent: Request? = null
    /** The app's pipeline settings are process-wide: the rules a test sets are dropped after it. */
    private val pipeline = NetworkService.config.pipeline.copy()

    @After
    fun restorePipeline() {
        // JUnit makes a new instance per test, so the copy was taken before this test wrote its
        // rules.
        NetworkService.config.pipeline = pipeline
    }

    private fun send(interceptor: Interceptor, request: Request, answer: String = "{}"): Request {
        // The answer is sent as JSON, so the dispatch step can read the business code, message and
        // data from it.
        val terminal = Interceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .header("Content-Type", "application/json; charset=utf-8")
                .body(answer.toResponseBody("application/json".toMediaType())).build()
        }
        OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(terminal).build()
            .newCall(request).execute().close()
        return sent!!
    }

    @Test
    fun urlRulesSwapPrefixesAroundTheId() {
        // Each name maps a source path pattern to a target one, with :id marking the segment
        // carried across.
        NetworkService.config.pipeline.urlReplace = UrlReplace(
            supportUrls = mapOf("wish" to "/v1/wish/:id", "pet" to "/v1/pet/:id.json", "same" to "/a/b"),
            replacements = mapOf("wish" to "/v2/wishes/:id", "pet" to "/v2/pet/:id", "same" to "/a/b")
        )
        fun urlOf(name: String, url: String) =
            send(UrlReplaceInterceptor(), Request.Builder().url(url).header("name", name).build()).url.toString()

        // /v1/wish/42 matches /v1/wish/:id, so 42 is placed into /v2/wishes/:id.
        assertEquals("http://127.0.0.1/v2/wishes/42", urlOf("wish", "http://127.0.0.1/v1/wish/42"))
        // The source's .json after :id has no counterpart in the target, so 7.json becomes 7.
        assertEquals("http://127.0.0.1/v2/pet/7", urlOf("pet", "http://127.0.0.1/v1/pet/7.json"))
        // A rule whose target equals its source, and a request without a name header, pass unchanged.
        assertEquals("http://127.0.0.1/a/b", urlOf("same", "http://127.0.0.1/a/b"))
        // Without a name header no rule is looked up, even though the path matches the wish
        // pattern.
        assertEquals("http://127.0.0.1/v1/wish/42",
            send(UrlReplaceInterceptor(), Request.Builder().url("http://127.0.0.1/v1/wish/42").build()).url.toString())
    }

    @Test
    fun listedFieldsAreEncryptedInFormAndQuery() {
        // Only requests to email_auth are handled, and only their email field; with plain-text
        // fields off, the original field is removed.
        NetworkService.config.pipeline.fieldEncryption =
            FieldEncryption(supportApi = listOf("/auth/v1/email_auth"), fields = listOf("email"), enablePlainTextField = false, enable = true)
        val body = FormBody.Builder().add("email", "a@b.c").add("action", "login").build()
        val r = send(FieldEncryptionInterceptor(),
            Request.Builder().url("http://127.0.0.1/auth/v1/email_auth?email=a@b.c").post(body).build())

        val form = r.body as FormBody
        val fields = (0 until form.size).associate { form.name(it) to form.value(it) }
        // The expected value uses the member key and iv, so it must equal what the interceptor
        // writes.
        val expected = AESUtil.encryptWithKeys("a@b.c", AESUtil.KeyIv.MEMBER)
        // The encrypted value takes the field's name with _encrypted added, and the other fields
        // keep their values.
        assertEquals(mapOf("email_encrypted" to expected, "action" to "login"), fields)
        assertEquals(expected, r.url.queryParameter("email_encrypted"))
        // The plain query parameter is removed as well as the form field.
        assertNull(r.url.queryParameter("email"))
    }

    @Test
    fun pipelineDecoratesRequestsAndReportsTheBusinessCode() {
        val pipeline = RequestPipeline()
        // A decorator that sets RiskToken on every request and passes responses through unchanged.
        pipeline.addDecorator(object : RequestInterceptor {
            override fun onRequest(request: Request) = request.newBuilder().header("RiskToken", "r1").build()
            override fun onResponse(response: Response) = response
        })
        // The inspector is waited for through a latch rather than assumed to have run when execute
        // returns.
        val reported = CountDownLatch(1)
        var seen: Triple<Int, String?, String?>? = null
        pipeline.addInspector(object : NetworkCallback {
            override fun onResponse(uid: String, url: HttpUrl, httpCode: Int, httpMessage: String?, code: Int, message: String?, response: JSONObject?) {
                // Records the business code, the error message and the id inside data.
                seen = Triple(code, message, response?.optString("id"))
                reported.countDown()
            }
            override fun onError(uid: String, url: HttpUrl, error: Throwable?) {}
        })

        // The Noncestr sent here is later read back from the pipeline's headers map.
        val r = send(DispatchInterceptor(pipeline), Request.Builder().url("http://127.0.0.1/v1/x").header("Noncestr", "n1").build(),
            """{"code":7,"error":"busy","data":{"id":"d1"}}""")

        assertEquals("r1", r.header("RiskToken"))
        // Waits at most 5 s; on a timeout seen stays null and the next assert fails.
        reported.await(5, TimeUnit.SECONDS)
        assertEquals(Triple(7, "busy", "d1"), seen)
        // The pipeline keeps the headers of the request it dispatched.
        assertEquals("n1", pipeline.headers["Noncestr"])
    }

    @Test
    fun unresolvableHostSwitchesLaterRequestsToTheFirstResolvableBackup() {
        // Attaches the network service so that the interceptor can read the pipeline config.
        NetworkService.attach(RuntimeEnvironment.getApplication(), null)
        // Three hosts: the first fails in the chain, the second cannot be resolved, and the third
        // resolves.
        NetworkService.config.pipeline.hostSwitch = HostSwitch(hostList = listOf("down.invalid", "no-such-host.invalid", "localhost"))
        val hosts = mutableListOf<String>()
        // The final interceptor records every host it sees and throws UnknownHostException for
        // down.invalid only.
        val client = OkHttpClient.Builder().addInterceptor(HostSwitchInterceptor()).addInterceptor { chain ->
            hosts.add(chain.request().url.host)
            if (chain.request().url.host == "down.invalid") throw UnknownHostException("down.invalid")
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody()).build()
        }.build()
        val request = Request.Builder().url("http://down.invalid/v1/x").build()

        // The failing call still fails; the switch only applies to the calls after it.
        val failure = runCatching { client.newCall(request).execute() }.exceptionOrNull()
        // The first call fails with the same exception type the chain threw.
        assertTrue(failure is UnknownHostException)
        client.newCall(request).execute().close()
        // no-such-host.invalid never reaches the chain; the second call goes straight to
        // localhost.
        assertEquals(listOf("down.invalid", "localhost"), hosts)
    }
}
