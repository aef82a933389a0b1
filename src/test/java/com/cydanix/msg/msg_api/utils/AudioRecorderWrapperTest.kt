/*
 * Records for about 1.2 seconds through AudioRecorderWrapper, with storage initialised and the
 * record-audio permission granted. stop() must return a duration of at least 1000 ms, and the path
 * left under voice_path in the default cache must end in .mp3. The file may still be written after
 * stop returns. The test therefore polls for up to five seconds until the file is non-empty, then
 * checks that its length is even.
 */
package com.cydanix.msg.msg_api.utils

import android.Manifest
import app.storage.StorageManager2
import core.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Voice message: the input bar's recorder writes the recording to a file and hands its path on. */
@RunWith(RobolectricTestRunner::class)
class AudioRecorderWrapperTest {

    @Test
    fun recordingIsWrittenToTheFileItLeavesUnderVoicePath() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        StorageManager2.initialize(app)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)

        val recorder = AudioRecorderWrapper()
        recorder.start()
        assertTrue(recorder.isRecording())
        Thread.sleep(1200)
        val duration = recorder.stop()
        assertFalse(recorder.isRecording())
        assertTrue(duration >= 1000)

        val path = StorageManager2.defaultCache.getString("voice_path")!!
        assertTrue(path.endsWith(".mp3"))
        val file = File(path)
        val end = System.currentTimeMillis() + 5000
        // Polls every 20 ms; at the deadline the loop ends even if nothing was written, and the
        // next assert fails.
        while (file.length() == 0L && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(file.length() > 0)
        assertEquals(0L, file.length() % 2) // whole 16-bit samples
    }
}
