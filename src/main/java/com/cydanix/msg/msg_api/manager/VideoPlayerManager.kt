/*
 * Wraps one ExoPlayer instance for progressive video playback, with an optional SubRip subtitle
 * track merged in. play records the URI and creates the player, but loading happens only when
 * prepareMedia is called afterwards. releasePlayer saves the current position so that a later
 * preparePlayer(true) can seek back to it. Every player access is null-guarded, so calls before
 * creation or after release are ignored, while the source builders throw on a null URI.
 */
package com.cydanix.msg.msg_api.manager

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.Util

class VideoPlayerManager(val appContext: Context?) {
    var player: SimpleExoPlayer? = null

    /**
     * A bandwidth meter despite the name; it is passed to the HTTP data source factory for the
     * main video.
     */
    val httpFactory = DefaultBandwidthMeter()

    var mediaUri: Uri? = null
    var subtitleUri: Uri? = null
    /**
     * Set from the player's position on release, and used by preparePlayer only when autoPlay is
     * true.
     */
    var resumePosition = 0L
    var repeatMode = 0
    private var stopListener: Stoppable? = null

    fun setStopListener(listener: Stoppable?) {
        stopListener = listener
    }

    fun buildMediaSource(uri: Uri?): MediaSource {
        val userAgent: String? = if (appContext != null) Util.getUserAgent(appContext, "daltavia") else null
        val dataSourceFactory = DefaultHttpDataSourceFactory(userAgent, httpFactory)
        return ProgressiveMediaSource
            .Factory(dataSourceFactory)
            .createMediaSource(uri!!)
    }

    fun buildMergedMediaSource(mediaUri: Uri?, subtitleUri: Uri?): MediaSource {
        return if (subtitleUri != null) {
            val mediaSource = buildMediaSource(mediaUri)
            val subtitleSource = buildSubtitleMediaSource(subtitleUri)
            MergingMediaSource(mediaSource, subtitleSource)
        } else {
            buildMediaSource(mediaUri)
        }
    }

    fun buildSubtitleMediaSource(uri: Uri?): MediaSource {
        val userAgent: String? = if (appContext != null) Util.getUserAgent(appContext, "") else null
        val dataSourceFactory = DefaultDataSourceFactory(appContext!!, userAgent)
        // Needs a non-null context; the subtitle is declared as SubRip text tagged with language
        // ch.
        val subtitleFmt =
            Format.createTextSampleFormat(null, "application/x-subrip", -1, "ch")
        return SingleSampleMediaSource.Factory(dataSourceFactory)
            .createMediaSource(uri!!, subtitleFmt, -9223372036854775807L)
    }

    val duration: Long
        get() = if (player != null) {
            player!!.duration
        } else {
            0
        }

    fun releasePlayer() {
        if (player != null) {
            resumePosition = player!!.currentPosition
            player!!.release()
        }
        player = null
    }

    fun addPlayerListener(listener: AnalyticsListener?) {
        if (listener != null && player != null) {
            player!!.addAnalyticsListener(listener)
        }
    }

    /**
     * Builds the player only on the first call, and only if a context exists. After that it sets
     * the repeat mode and autoplay, then seeks window 0 to resumePosition when autoPlay is true
     * and to the start otherwise.
     */
    fun preparePlayer(autoPlay: Boolean) {
        if (player == null) {
            appContext?.let {
                player = SimpleExoPlayer.Builder(it, DefaultRenderersFactory(it))
                    .setTrackSelector(DefaultTrackSelector(it)).setLoadControl(DefaultLoadControl()).build()
            }
        }
        player?.setRepeatMode(repeatMode)
        player?.playWhenReady = true
        player?.seekTo(0, if (autoPlay) resumePosition else 0)
    }

    fun prepareMedia() {
        if (mediaUri == null) {
            return
        }
        val mediaSource: MediaSource = buildMergedMediaSource(mediaUri, subtitleUri)
        // resetPosition is true, so prepare starts from the source's default position rather than
        // keeping an earlier seek.
        player?.prepare(mediaSource, true, false)
    }

    fun play(fileUri: Uri) {
        mediaUri = fileUri
        preparePlayer(false)
    }

    fun release() {
        releasePlayer()
    }

    interface Stoppable {
        fun stop()
    }

    /**
     * Releases first, so the listener sees a null player and a saved resumePosition.
     */
    fun stop2() {
        release()
        stopListener?.stop()
    }
}
