package app.crash

import android.content.Context
import app.apm.ApmSdk
import com.aliyun.sls.android.producer.LogProducerClient
import crashreport.CrashReporter
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * J61: an uncaught exception is recorded by the crash handler CrashManager installs and handed to the log uploader.
 * app.crash is instrumented so that CrashManager's System.loadLibrary of the device's native library is a no-op.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.crash"])
class CrashReportTest {

    private fun saveToken(context: Context) {
        val expiration = System.currentTimeMillis() / 1000 + 3600
        context.getSharedPreferences("milian_remote_preferences", Context.MODE_PRIVATE).edit()
            .putString("aliyun_token_key", "{\"access_key_id\":\"id\",\"access_key_secret\":\"secret\",\"access_token\":\"sts\",\"expiration\":$expiration}")
            .commit()
    }

    @Test
    fun uncaughtExceptionIsRecordedAndUploaded() {
        val app = RuntimeEnvironment.getApplication()
        saveToken(app)
        ApmSdk.initWithConfig(app) { codeTag = "torrato-test" }
        LogProducerClient.SENT.clear()
        // The handler that was in place before is where the exception is passed on to after recording.
        var passedOn: Throwable? = null
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn = e }
        try {
            CrashManager.configure(app) {
                codeTag = "torrato-3.2.306"
                userId = "42"
            }
            val crash = IllegalStateException("boom")
            Thread({ throw crash }, "worker").apply { start(); join(10_000) }

            assertSame(crash, passedOn)
            val sent = LogProducerClient.SENT.single { it["crash_type"] != null }
            assertEquals("java", sent["crash_type"])
            assertEquals("java.lang.IllegalStateException: boom", sent["reason"])
            assertTrue(sent["java_stack"]!!.contains("at app.crash.CrashReportTest"))
            assertEquals("sampleco-crash-android", sent["type"])
            // Only the listed record fields are sent.
            assertFalse(sent.containsKey("thread_name"))
            // The uploaded record is deleted from the record directory.
            val dir = File(app.filesDir, "tombstones")
            assertTrue(dir.listFiles()!!.none { it.name.endsWith(".java.xcrash") })
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }

    @Test
    fun missingRecordIsNotUploaded() {
        val app = RuntimeEnvironment.getApplication()
        saveToken(app)
        ApmSdk.initWithConfig(app) {}
        LogProducerClient.SENT.clear()

        // The parser cannot read a record that is gone; the reporter logs it and sends nothing.
        CrashReporter().upload(File(app.filesDir, "gone.java.xcrash").path, "extra")

        assertTrue(LogProducerClient.SENT.isEmpty())
    }
}
