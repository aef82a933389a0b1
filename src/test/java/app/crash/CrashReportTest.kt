/*
 * The first test starts the app against a local backend server and waits until JavaCrashHandler is
 * the default handler. It then throws from a worker thread and checks three results: the exception
 * is passed on to the handler that was in place before, the log service got a record with only the
 * listed fields, and the record file was deleted. The second test skips the start: it saves a
 * token directly, initialises the APM, and checks that uploading a record file that does not exist
 * sends nothing. The first test restores the default handler and stops the host in finally, so a
 * failed assert does not leak them into later tests.
 */
package app.crash

import android.content.Context
import app.apm.ApmSdk
import backend.AppClient
import backend.BackendServer
import backend.apm
import com.cydanix.HostStart
import com.cydanix.app.App
import com.torrato.micrash.micrash.handler.JavaCrashHandler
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
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * An uncaught exception is recorded by the crash handler CrashManager installs and handed to the log uploader.
 * The class has a sandbox of its own (its instrumented package): its start is the first there, as the APM's set-up
 * needs.
 * app.crash is instrumented so that CrashManager's System.loadLibrary of the device's native library is a no-op.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.crash"])
class CrashReportTest {

    /**
     * Saves a credentials JSON under the preference key holding the log service's token, so the
     * APM can be initialised without a login.
     */
    private fun saveToken(context: Context) {
        // Epoch seconds plus 3600, that is one hour ahead, so the saved token has not expired when
        // it is read.
        val expiration = System.currentTimeMillis() / 1000 + 3600
        context.getSharedPreferences("milian_remote_preferences", Context.MODE_PRIVATE).edit()
            .putString("aliyun_token_key", "{\"access_key_id\":\"id\",\"access_key_secret\":\"secret\",\"access_token\":\"sts\",\"expiration\":$expiration}")
            .commit()
    }

    @Test
    @Config(application = App::class)
    @LazyApplication(LazyLoad.ON)
    fun anUncaughtExceptionAfterTheStartIsRecordedAndReachesTheLogService() {
        val server = BackendServer.start()
        // The handler in place before the start is where the exception is passed on to after recording.
        var passedOn: Throwable? = null
        val before = Thread.getDefaultUncaughtExceptionHandler()
        // Installed before the start, this handler is the one the crash handler passes the
        // exception on to. It records the exception instead of ending the process.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn = e }
        try {
            // The login's start sets up the APM (its hosts from the app's settings) and the crash reporting.
            val account = server.state.createAccount("crash@mail.example")
            val app = HostStart.start(server, account)
            // Polls until the default handler is JavaCrashHandler's instance, because the crash
            // reporting is set up after the start returns.
            AppClient.await { Thread.getDefaultUncaughtExceptionHandler().takeIf { it === JavaCrashHandler.instance } }
            val crash = IllegalStateException("boom")
            // The thread's uncaught exception goes to the default handler; join waits at most 10
            // s.
            Thread({ throw crash }, "worker").apply { start(); join(10_000) }

            // The very same instance must arrive, not an equal one.
            assertSame(crash, passedOn)
            // Takes the first log that has a crash_type field and ignores any other APM logs on
            // the server.
            val log = AppClient.await { synchronized(server.state) { server.state.apm.logs.firstOrNull { it.fields["crash_type"] != null } } }
            assertTrue(log.keyId in server.state.apm.keys)
            assertEquals("java", log.fields["crash_type"])
            assertEquals("java.lang.IllegalStateException: boom", log.fields["reason"])
            // The stack must contain a frame of this class, because the throwing lambda belongs to
            // it.
            assertTrue(log.fields["java_stack"]!!.contains("at app.crash.CrashReportTest"))
            assertEquals("sampleco-crash-android", log.fields["type"])
            assertEquals(account.id, log.fields["member_id"])
            // Only the listed record fields are sent.
            assertFalse(log.fields.containsKey("thread_name"))
            // The uploaded record is deleted from the record directory.
            val dir = File(app.filesDir, "tombstones")
            // listFiles is not null because the record directory must exist, and it must hold no
            // java record file once the upload is done.
            assertTrue(dir.listFiles()!!.none { it.name.endsWith(".java.xcrash") })
        } finally {
            HostStart.stop(server)
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }

    @Test
    fun missingRecordIsNotUploaded() {
        val app = RuntimeEnvironment.getApplication()
        saveToken(app)
        // Initialises the APM with an empty configuration block, on top of the token saved above.
        ApmSdk.initWithConfig(app) {}
        // SENT collects what the producer client sends, so clearing it keeps earlier sends out of
        // the check below.
        LogProducerClient.SENT.clear()

        // The parser cannot read a record that is gone; the reporter logs it and sends nothing.
        CrashReporter().upload(File(app.filesDir, "gone.java.xcrash").path, "extra")

        assertTrue(LogProducerClient.SENT.isEmpty())
    }
}
