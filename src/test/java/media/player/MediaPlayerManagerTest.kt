package media.player

import android.os.Looper
import com.cydanix.media.model.MediaInfo
import listener2.NoOpListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The pet chat's voice playback: MediaPlayerManager -> MediaController -> ExoMediaPlayer. */
@RunWith(RobolectricTestRunner::class)
class MediaPlayerManagerTest {

    private class Events : NoOpListener() {
        val loading = mutableListOf<Boolean>()
        var errors = 0
        override fun onLoading(loading: Boolean) {
            this.loading += loading
        }

        override fun onError() {
            errors++
        }
    }

    /** A 16-bit mono PCM WAV of [millis] silence. */
    private fun wav(millis: Int): File {
        val rate = 8000
        val data = rate * millis / 1000 * 2
        val buf = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
        buf.put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray())
        buf.putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
        buf.put("data".toByteArray()).putInt(data)
        val file = File.createTempFile("voice", ".wav")
        file.writeBytes(buf.array())
        return file
    }

    private fun await(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // The player's own thread schedules its work by the clock, which only moves when idled for.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            Thread.sleep(5)
        }
    }

    private fun primary(): media.control.MediaController =
        MediaPlayerManager::class.java.getDeclaredField("primaryPlayer").let {
            it.isAccessible = true
            it.get(MediaPlayerManager.instance) as media.control.MediaController
        }

    @Test
    fun localVoicePlaysUntilPausedAndAFailedSourceIsRebuiltOnTheNextPlay() {
        val manager = MediaPlayerManager.instance
        // The manager lives as long as the JVM: a player an earlier test built on another thread refuses
        // this one, so the test starts from a fresh controller, as a new process would.
        MediaPlayerManager::class.java.getDeclaredField("primaryPlayer").apply { isAccessible = true }
            .set(manager, media.control.MediaController())
        val events = Events()
        manager.play(MediaInfo().apply { id = "v1"; fileType = 1; path = wav(400).absolutePath }, listener = events)
        await("the voice to be ready") { events.loading.isNotEmpty() }
        val controller = primary()
        assertEquals("v1", controller.mediaId)
        assertTrue(controller.player.isPlaying)

        manager.release()
        assertFalse(controller.player.isPlaying)

        // A file that is not there: the player resets itself (-1) and its listener hears of it.
        val broken = Events()
        manager.play(MediaInfo().apply { id = "v2"; fileType = 1; path = "/nonexistent/voice.wav" }, listener = broken)
        await("the missing file to reset the player") { primary().player.state == -1 }
        assertEquals(1, broken.errors)
        assertTrue(broken.loading.isEmpty())

        // The next voice plays all the same.
        val again = Events()
        manager.play(MediaInfo().apply { id = "v3"; fileType = 1; path = wav(400).absolutePath }, listener = again)
        await("the voice to be ready again") { again.loading.isNotEmpty() }
        assertEquals("v3", primary().mediaId)
        assertTrue(primary().player.isPlaying)
    }

    @Test
    fun aPausedVoiceSoughtInsideStillReportsItsWholeLengthAsDuration() {
        MediaPlayerManager::class.java.getDeclaredField("primaryPlayer").apply { isAccessible = true }
            .set(MediaPlayerManager.instance, media.control.MediaController())
        val events = Events()
        MediaPlayerManager.instance.play(MediaInfo().apply { id = "d1"; fileType = 1; path = wav(3000).absolutePath }, listener = events)
        await("the voice to be ready") { events.loading.isNotEmpty() }
        MediaPlayerManager.instance.release()
        primary().player.seekTo(1000)
        assertEquals(3000L, primary().player.duration)
    }

    @Test
    fun aFailedPlayerIsReleasedWhenResumeBuildsItsSuccessor() {
        MediaPlayerManager::class.java.getDeclaredField("primaryPlayer").apply { isAccessible = true }
            .set(MediaPlayerManager.instance, media.control.MediaController())
        MediaPlayerManager.instance.play(MediaInfo().apply { id = "f1"; fileType = 1; path = "/nonexistent/voice.wav" }, listener = Events())
        await("the missing file to reset the player") { primary().player.state == -1 }
        val failed = primary().player as app.exoplayer.ExoMediaPlayer

        // Resumed in its error state, the controller builds a new player.
        primary().resume()
        assertTrue(primary().player !== failed)
        // The failed one's engine is let go on its own thread.
        await("the failed player to be released") { failed.player == null }
    }
}
