package app.exoplayer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExoMediaPlayerTest {

    @Test
    fun aWideVideoKeepsItsWidthAndHeightAndStillAsksForLandscape() {
        val player = ExoMediaPlayer(RuntimeEnvironment.getApplication())
        player.videoListener.onVideoSizeChanged(1920, 1080, 0, 1f)
        assertEquals(1920, player.getVideoWidth())
        assertEquals(1080, player.getVideoHeight())
        player.player = com.google.android.exoplayer2.SimpleExoPlayer.Builder(RuntimeEnvironment.getApplication()).build()
        // BaseVideoView's mode 2 picks landscape when this is below 1.
        assertTrue(player.speed < 1f)
    }
}
