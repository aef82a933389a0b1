package app.upload

import android.content.Context
import app.apm.ApmSdk
import app.token.TokenManager
import com.aliyun.sls.android.producer.LogProducerClient
import com.torrato.apm.core.reporter.upload.token.TokenResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the APM log upload (J60, J61) rests on: token validity and how a direct upload is tagged. */
@RunWith(RobolectricTestRunner::class)
class AliyunLogUploaderTest {

    @Test
    fun tokenIsValidOnlyBeforeItsExpiration() {
        val now = System.currentTimeMillis() / 1000
        assertFalse(TokenManager.isValid(null))
        assertFalse(TokenManager.isValid(TokenResult()))
        assertFalse(TokenManager.isValid(TokenResult().apply { expiration = now - 1 }))
        assertTrue(TokenManager.isValid(TokenResult().apply { expiration = now + 60 }))
    }

    @Test
    fun uploadDataTagsWithCollectedFieldsWhichCallerValuesReplaceOrDrop() {
        val app = RuntimeEnvironment.getApplication()
        val expiration = System.currentTimeMillis() / 1000 + 3600
        app.getSharedPreferences("milian_remote_preferences", Context.MODE_PRIVATE).edit()
            .putString("aliyun_token_key", "{\"access_key_id\":\"id\",\"access_key_secret\":\"secret\",\"access_token\":\"sts\",\"expiration\":$expiration}")
            .commit()
        ApmSdk.initWithConfig(app) {
            codeTag = "collected-tag"
            channel = "collected-channel"
            abi = "collected-abi"
        }
        LogProducerClient.SENT.clear()
        var result: Boolean? = null

        ApmSdk.uploader.uploadData(
            "rules-project", "rules-store", mapOf("reason" to "boom"),
            mapOf("code_tag" to "given-tag", "channel" to " ", "not_collected" to "x"),
        ) { result = it }

        assertEquals(true, result)
        val sent = LogProducerClient.SENT.single()
        assertEquals("boom", sent["reason"])
        assertEquals("given-tag", sent["code_tag"])
        // A collected key the caller gives blank gets no tag at all; one the caller leaves out keeps its collected
        // value; a caller key that is not collected is not added.
        assertFalse(sent.containsKey("channel"))
        assertEquals("collected-abi", sent["apk_abi"])
        assertFalse(sent.containsKey("not_collected"))
        assertEquals("rules-store", sent["type"])
        assertEquals(32, sent["uuid"]!!.length)
    }
}
