/*
 * Drives ExoMediaPlayer under Robolectric, with each test building either a bare player or one
 * prepared on a temporary .wav file. The tests check the video size the wrapper reports and its
 * `speed`. They also check what its engine (the `player` property) holds after stop, pause and
 * surface release. The stop test first waits for the player's own handler to run a task posted
 * after the stop, so the engine's state is read only once the stop has been carried out there.
 */
package app.exoplayer

import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import com.cydanix.media.base.VideoOptions
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ExoMediaPlayerTest {

    /** A player prepared on a file, whose engine is still loading it. */
    private fun loading() = ExoMediaPlayer(RuntimeEnvironment.getApplication()).apply {
        setOptions(VideoOptions.Builder().build())
        // createTempFile makes a real file, so the URI points at something on disk; the headers
        // argument is passed as null.
        setDataSourceWithHeaders(Uri.fromFile(File.createTempFile("voice", ".wav")).toString(), null)
        prepare()
    }

    @Test
    fun aWideVideoKeepsItsWidthAndHeightAndStillAsksForLandscape() {
        val player = ExoMediaPlayer(RuntimeEnvironment.getApplication())
        // Feeds the size straight into the wrapper's listener with no engine playing, as if a
        // 1920x1080 frame had been decoded.
        player.videoListener.onVideoSizeChanged(1920, 1080, 0, 1f)
        assertEquals(1920, player.getVideoWidth())
        assertEquals(1080, player.getVideoHeight())
        // A built engine is assigned only after the size is set, and speed is read only after that
        // assignment.
        player.player = com.google.android.exoplayer2.SimpleExoPlayer.Builder(RuntimeEnvironment.getApplication()).build()
        // BaseVideoView's mode 2 picks landscape when this is below 1.
        assertTrue(player.speed < 1f)
    }

    @Test
    fun stopLeavesTheEngineIdle() {
        val player = loading()
        val engine = player.player
        player.stop()
        // The stop reaches the engine on the player's own thread.
        CountDownLatch(1).also { done -> player.handler.post { done.countDown() } }.await(5, TimeUnit.SECONDS)
        assertEquals(Player.STATE_IDLE, engine.playbackState)
    }

    @Test
    fun aPauseWhileTheSourceStillLoadsKeepsTheEnginePaused() {
        val player = loading()
        assertTrue(player.player.playWhenReady)
        player.pause()
        assertFalse(player.player.playWhenReady)
    }

    @Test
    fun releasingTheSurfaceDetachesItAndLeavesTheVolume() {
        val player = loading()
        val surfaceWidths = mutableListOf<Int>()
        // Records every surface size the engine reports, so the list's last entry reflects the
        // state after releaseSurface.
        player.player.addVideoListener(object : VideoListener {
            override fun onSurfaceSizeChanged(width: Int, height: Int) {
                surfaceWidths += width
            }
        })
        player.setSurface(Surface(SurfaceTexture(0)))
        player.releaseSurface()
        // A surface size of 0 is what the engine reports once it has no surface.
        assertEquals(0, surfaceWidths.last())
        // A volume still at 1 shows that releasing the surface did not mute the engine.
        assertEquals(1f, player.player.volume)
    }
}
