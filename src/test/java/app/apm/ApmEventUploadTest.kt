package app.apm

import android.content.Context
import com.aliyun.sls.android.producer.LogProducerClient
import com.torrato.apm.core.tools.dispatcher.storage.constant.DataType
import com.torrato.apm.core.tools.dispatcher.storage.db.APMDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J60: an event tracked through the APM SDK is stored, picked up by the periodic upload and handed to the SLS producer. */
@RunWith(RobolectricTestRunner::class)
class ApmEventUploadTest {

    @Test
    fun trackedEventReachesTheLogUploader() {
        val app = RuntimeEnvironment.getApplication()
        // An STS token saved by an earlier fetch, still valid for an hour.
        val expiration = System.currentTimeMillis() / 1000 + 3600
        app.getSharedPreferences("milian_remote_preferences", Context.MODE_PRIVATE).edit()
            .putString("aliyun_token_key", "{\"access_key_id\":\"id\",\"access_key_secret\":\"secret\",\"access_token\":\"sts\",\"expiration\":$expiration}")
            .commit()
        LogProducerClient.SENT.clear()

        ApmSdk.initWithConfig(app) {
            codeTag = "torrato-test"
            uploader.initialDelay = 0L
            uploader.interval = 100L
        }
        ApmSdk.tracker.millenniumEvent("pet_feed", mapOf("pet" to "cat"))

        val deadline = System.currentTimeMillis() + 10_000
        while (LogProducerClient.SENT.none { it["event"] != null } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        val sent = LogProducerClient.SENT.first { it["event"] != null }
        assertEquals("pet_feed?pet=cat", sent["event"])
        // EVENT records go to the project's EVENT log store, with the collected common fields as tags.
        assertEquals("torrato-android", sent["__project__"])
        assertEquals("torrato-apm", sent["__logstore__"])
        assertEquals("torrato-test", sent["code_tag"])
        assertEquals("1", sent["upload_times"])
        assertTrue(sent["uuid"]!!.isNotEmpty())
        // The upload is reported back and the stored record, no longer pending, is removed.
        val dao = APMDatabase.getInstance(app)!!.localDataDao()
        while (dao.get(DataType.EVENT.value, 100).any { it.uuid == sent["uuid"] } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        assertTrue(dao.get(DataType.EVENT.value, 100).none { it.uuid == sent["uuid"] })
    }
}
