/*
 * Tests the APM log uploader against one BackendServer that serves both the token endpoint and the
 * log service. setUp stores the server's URL as the log host and sets it as the token server, both
 * before ApmSdk starts. Each upload test then sends through ApmSdk.uploader and polls the server's
 * recorded logs with logWith, which matches on the reason field. The token test checks
 * TokenManager.isValid on its own and needs no server.
 */
package app.upload

import app.apm.ApmSdk
import app.storage.StorageManager2
import app.token.TokenManager
import backend.AppClient
import backend.BackendServer
import backend.SlsLog
import backend.apm
import com.torrato.apm.core.config.ApmConfig
import com.torrato.apm.core.reporter.upload.token.TokenResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the APM log upload rests on: token validity, how a direct upload is tagged, a refused key renewed. */
@RunWith(RobolectricTestRunner::class)
class AliyunLogUploaderTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own server, which
     * stop closes again.
     */
    private val server = BackendServer.start()

    @After
    fun stop() = server.close()

    /** The APM set up with the stand-in as its token server and log service, as ApmInitializer and the settings do. */
    private fun setUp(configure: ApmConfig.() -> Unit = {}) {
        val app = RuntimeEnvironment.getApplication()
        StorageManager2.initialize(app)
        // StorageManager2 is initialized first so that defaultCache exists, and the host is stored
        // before ApmSdk.initWithConfig runs.
        StorageManager2.defaultCache.putString("pre_host_sls", server.baseUrl)
        ApmSdk.initWithConfig(app) {
            uploader.tokenServerUrl = "${server.baseUrl}v1/ayun/sts"
            // configure runs after the token URL is set, so a test's block can change any field,
            // that one included.
            configure()
        }
    }

    /**
     * Polls through AppClient.await until some log's reason field equals reason, reading the logs
     * under the server.state lock; it fails with an AssertionError after 30 seconds.
     */
    private fun logWith(reason: String): SlsLog =
        AppClient.await { synchronized(server.state) { server.state.apm.logs.firstOrNull { it.fields["reason"] == reason } } }

    @Test
    fun tokenIsValidOnlyBeforeItsExpiration() {
        // Expirations are in epoch seconds: now - 1 is one second past and now + 60 is a minute
        // ahead.
        val now = System.currentTimeMillis() / 1000
        assertFalse(TokenManager.isValid(null))
        assertFalse(TokenManager.isValid(TokenResult()))
        assertFalse(TokenManager.isValid(TokenResult().apply { expiration = now - 1 }))
        assertTrue(TokenManager.isValid(TokenResult().apply { expiration = now + 60 }))
    }

    @Test
    fun uploadDataTagsWithCollectedFieldsWhichCallerValuesReplaceOrDrop() {
        setUp {
            codeTag = "collected-tag"
            channel = "collected-channel"
            abi = "collected-abi"
        }
        var result: Boolean? = null

        ApmSdk.uploader.uploadData(
            "rules-project", "rules-store", mapOf("reason" to "boom"),
            mapOf("code_tag" to "given-tag", "channel" to " ", "not_collected" to "x"),
        ) { result = it }

        // Checked straight after the call, so the callback must have run before uploadData
        // returned.
        assertEquals(true, result)
        val log = logWith("boom")
        val sent = log.fields
        assertEquals("rules-project", log.project)
        assertEquals("boom", sent["reason"])
        assertEquals("given-tag", sent["code_tag"])
        // A collected key the caller gives blank gets no tag at all; one the caller leaves out keeps its collected
        // value; a caller key that is not collected is not added.
        assertFalse(sent.containsKey("channel"))
        // The caller left abi out, so it keeps its collected value, sent under the key apk_abi.
        assertEquals("collected-abi", sent["apk_abi"])
        assertFalse(sent.containsKey("not_collected"))
        // The store name travels as the type field.
        assertEquals("rules-store", sent["type"])
        assertEquals(32, sent["uuid"]!!.length)
    }

    @Test
    fun aKeyTheLogServiceNoLongerTakesIsReplacedFromTheTokenServer() {
        setUp()
        // A null callback: the result is read from the server instead.
        ApmSdk.uploader.uploadData("refresh-project", "refresh-store", mapOf("reason" to "first"), emptyMap(), null)
        val first = logWith("first")
        // The key ends at the service before its expiry as the app knows it: the send is refused as unauthorized.
        synchronized(server.state) { server.state.apm.keys.clear() }

        ApmSdk.uploader.uploadData("refresh-project", "refresh-store", mapOf("reason" to "second"), emptyMap(), null)

        val second = logWith("second")
        assertTrue(second.keyId != first.keyId && second.keyId in server.state.apm.keys)
    }
}
