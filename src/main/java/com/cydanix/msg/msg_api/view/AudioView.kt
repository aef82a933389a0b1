/*
 * A chat message view that plays a voice clip on a shared VideoPlayerManager and animates two wave
 * icons while the clip plays. A click runs playAudio, which stops the player and registers this
 * view as its stop listener and player listener. It then plays mUrl and, based on mIsPlaying,
 * either prepares the media and pauses the Cocos background music, or stops the player and resumes
 * the music. After that, the player's callbacks drive the view: STATE_READY and timeline changes
 * run onPrepared, which shows the duration and starts the icon animation. STATE_ENDED, player
 * errors and stop() set end, which the animation checks after each step before restoring the
 * icons. setUrl and setMediaPlayer have to be called before a click, because with no player every
 * player call is skipped.
 */
package com.cydanix.msg.msg_api.view

import android.annotation.TargetApi
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import com.altaza.cocos.CocosAudioController
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.TrackGroupArray
import com.torrato.language_api.R as LanguageR
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.databinding.MsgViewItemAudioViewBinding
import com.cydanix.msg.msg_api.manager.VideoPlayerManager
import app.storage.StorageManager2
import app.util3.ToastUtils
import msg.manager.MsgHelper
import java.io.IOException
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import kotlin.math.ceil

/**
 * Implements AnalyticsListener so it can be added as a player listener, and Stoppable so the
 * shared player can tell it to stop; most listener callbacks are left empty.
 */
class AudioView : LinearLayout, AnalyticsListener, VideoPlayerManager.Stoppable {
    private val TAG = AudioView::class.java.simpleName

    private var mView: MsgViewItemAudioViewBinding? = null

    private var mMusicPlayer: VideoPlayerManager? = null

    /**
     * Holds audioItemSecondIcon at index 0 and audioItemIcon at index 1, the order the animation
     * uses; it stays null until the first onPrepared.
     */
    private var imageViews: Array<ImageView?>? = null
    /**
     * playAudio flips this flag, and onPlayerStateChanged overwrites it whenever the player state
     * changes.
     */
    private var mIsPlaying = false

    /**
     * When true, onPrepared reads the duration from the player, and the end of the animation
     * clears both duration labels.
     */
    var isOld = true

    private var mUrl: String? = null
    /**
     * Whole seconds, rounded up from the player's milliseconds.
     */
    private var mTotalDuration = 0
    /**
     * Starts true so no animation runs; only onPrepared sets it false, while stop(), STATE_ENDED
     * and onPlayerError set it true again.
     */
    private var end = true

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    fun isPlaying() = mIsPlaying

    private fun init() {
        // Inflates the layout into this LinearLayout and binds it; every other member reaches the
        // child views through mView.
        mView = MsgViewItemAudioViewBinding.bind(View.inflate(context, R.layout.msg_view_item_audio_view, this));
        setOnClickListener {
            playAudio()
        }
        MsgHelper.getLogger().i(TAG, "init :: ")
    }

    private fun onPrepared() {
        MsgHelper.getLogger().i(TAG, "onPrepared :: ")
        if (isOld) {
            // The duration is in milliseconds, so 2300 ms becomes 2.3, rounded up to 3 and shown
            // as 3 "; with no player or no duration this gives 0, and setAudioDuration then blanks
            // the labels.
            mTotalDuration = ceil(mMusicPlayer?.duration?.div(1000.0) ?: 0.0).toInt()
            setAudioDuration(mTotalDuration)
        }
        // Both wave icons are hidden first so the animation can reveal them one by one.
        mView?.audioItemSecondIcon?.visibility = View.INVISIBLE
        mView?.audioItemIcon?.visibility = View.INVISIBLE
        // The array is rebuilt on each call; it needs the non-null binding that init sets up.
        imageViews = arrayOf(mView!!.audioItemSecondIcon, mView!!.audioItemIcon)

        // Clearing end lets the animation chain continue until playback stops.
        end = false

        startAnimation(0)
    }

    private fun playAudio() {
        // The stored "audio_playing" flag is only read here for the log line.
        MsgHelper.getLogger().i(TAG, "playAudio :: has playing = ${StorageManager2.defaultCache.getBoolean("audio_playing", false)}")
        // The shared player is stopped first so the clip set up next starts from a stopped player.
        mMusicPlayer?.stop2()
        mMusicPlayer?.let { it.setStopListener(this) }
        mMusicPlayer?.play(Uri.parse(mUrl))
        mMusicPlayer?.let { it.addPlayerListener(this) }
        MsgHelper.getLogger().i(TAG, "playAudio :: mIsPlaying -> $mIsPlaying")
        // The branch uses the flag as it was before this click: false prepares the media and
        // pauses the game music; true stops the player again and resumes the music.
        if (!mIsPlaying) {
            mMusicPlayer?.prepareMedia()
            CocosAudioController.pauseMusic()
            mIsPlaying = true
        } else {
            mMusicPlayer?.stop2()
            CocosAudioController.resumeMusic()
            mIsPlaying = false
        }
    }

    // Animates the two wave icons in turn until playback has ended.
    private fun startAnimation(i: Int) {
        // The index wraps after 1, so a chain runs 0, 1, 0, 1, … and alternates between the two
        // icons.
        var index = i

        if (index > 1) {
            index = 0
        }

        val alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.msg_audio_alpha_anim)
        imageViews?.get(index)?.startAnimation(alphaAnimation)

        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Each icon is shown when its fade begins, so the waves appear one after the
                // other.
                imageViews?.get(index)?.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                imageViews?.get(index)?.clearAnimation()

                // The end flag is checked only when a step finishes, so a stop becomes visible
                // after the current fade, not at once.
                if (end) {
                    // All three icons are made visible again, which is the resting look, and the
                    // playing flag is cleared.
                    mView?.audioItemIcon?.visibility = View.VISIBLE
                    mView?.firstIcon?.visibility = View.VISIBLE
                    mView?.audioItemSecondIcon?.visibility = View.VISIBLE
                    if (isOld) {
                        mView?.leftDuration?.text = ""
                        mView?.rightDuration?.text = ""
                    }
                    mIsPlaying = false
                    return
                }


                // After the second icon's step both icons are hidden, so the next cycle starts
                // from the bare first icon.
                if (index == 1) {
                    mView?.audioItemSecondIcon?.visibility = View.INVISIBLE
                    mView?.audioItemIcon?.visibility = View.INVISIBLE
                }
                // The next step is started from this callback instead of a loop; index + 1 equal
                // to 2 wraps to 0 in the next call.
                startAnimation(index + 1)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * true uses the left-hand icons and left gravity and shows only rightDuration; false mirrors
     * this. Both labels are blanked, so the duration has to be set after this call.
     */
    fun setType(mine: Boolean) {
        if (mine) {
            mView?.audioItemIcon?.setImageResource(R.drawable.msg_icon_audio_left)
            mView?.firstIcon?.setImageResource(R.drawable.msg_icon_audio_left_1st)
            mView?.audioItemSecondIcon?.setImageResource(R.drawable.msg_icon_audio_left_2st)
            mView?.layout?.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            mView?.leftDuration?.text = ""
            mView?.leftDuration?.visibility = View.GONE
            mView?.rightDuration?.text = ""
            mView?.rightDuration?.visibility = View.VISIBLE
        } else {
            mView?.audioItemIcon?.setImageResource(R.drawable.msg_icon_audio_right)
            mView?.firstIcon?.setImageResource(R.drawable.msg_icon_audio_right_1st)
            mView?.audioItemSecondIcon?.setImageResource(R.drawable.msg_icon_audio_right_2st)
            mView?.layout?.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            mView?.rightDuration?.text = ""
            mView?.rightDuration?.visibility = View.GONE
            mView?.leftDuration?.text = ""
            mView?.leftDuration?.visibility = View.VISIBLE
        }
    }

    fun setAudioDuration(duration: Int) {
        // A duration of 5 gives 5 "; zero or negative gives an empty label. Both labels get the
        // text, and setType decides which one is visible.
        val time = if (duration > 0) "$duration \"" else ""
        mView?.leftDuration?.text = time
        mView?.rightDuration?.text = time
    }

    fun setUrl(url: String?) {
        this.mUrl = url
    }

    fun setMediaPlayer(musicPlayer: VideoPlayerManager?) {
        this.mMusicPlayer = musicPlayer
        MsgHelper.getLogger().i(TAG, "setMediaPlayer: $mMusicPlayer")
    }

    /**
     * Only raises the end flag; the animation stops and restores the icons when its current step
     * finishes.
     */
    override fun stop() {
        end = true
        MsgHelper.getLogger().i(TAG, "stop :: ")
    }

    /**
     * This and the other empty overrides take no action; only state changes, errors and timeline
     * changes affect this view.
     */
    override fun onLoadStarted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {

    }

    override fun onLoadError(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) {

    }

    override fun onLoadCanceled(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {

    }

    override fun onDownstreamFormatChanged(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {

    }

    override fun onAudioAttributesChanged(eventTime: AnalyticsListener.EventTime, audioAttributes: AudioAttributes) {

    }

    fun onAudioSessionId(eventTime: AnalyticsListener.EventTime, audioSessionId: Int) {

    }

    override fun onAudioUnderrun(eventTime: AnalyticsListener.EventTime, bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) {

    }

    override fun onBandwidthEstimate(eventTime: AnalyticsListener.EventTime, totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long) {

    }

    override fun onDecoderDisabled(eventTime: AnalyticsListener.EventTime, trackType: Int, decoderCounters: DecoderCounters) {
    }

    override fun onDecoderEnabled(eventTime: AnalyticsListener.EventTime, trackType: Int, decoderCounters: DecoderCounters) {

    }

    override fun onDecoderInitialized(eventTime: AnalyticsListener.EventTime, trackType: Int, decoderName: String, initializationDurationMs: Long) {

    }

    override fun onDecoderInputFormatChanged(eventTime: AnalyticsListener.EventTime, trackType: Int, format: Format) {

    }

    override fun onDrmKeysLoaded(eventTime: AnalyticsListener.EventTime) {

    }

    override fun onDrmKeysRemoved(eventTime: AnalyticsListener.EventTime) {

    }

    override fun onDrmKeysRestored(eventTime: AnalyticsListener.EventTime) {

    }

    override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime) {

    }

    override fun onDrmSessionManagerError(eventTime: AnalyticsListener.EventTime, error: Exception) {

    }

    override fun onDrmSessionReleased(eventTime: AnalyticsListener.EventTime) {

    }

    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {

    }

    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {

    }

    override fun onLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {

    }

    fun onMediaPeriodCreated(eventTime: AnalyticsListener.EventTime) {

    }

    fun onMediaPeriodReleased(eventTime: AnalyticsListener.EventTime) {

    }

    override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {

    }

    override fun onPlaybackParametersChanged(eventTime: AnalyticsListener.EventTime, playbackParameters: PlaybackParameters) {

    }

    override fun onPlaybackSuppressionReasonChanged(eventTime: AnalyticsListener.EventTime, playbackSuppressionReason: Int) {

    }

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: ExoPlaybackException) {
        // The toast reports the failure, and end makes any running animation finish and restore
        // the icons.
        mIsPlaying = false
        ToastUtils.showToastRes(LanguageR.string.msg_api_play_fail)
        end = true
        MsgHelper.getLogger().i(TAG, "onPlayerError :: error -> $error")
    }

    override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, playbackState: Int) {
        // Playing means buffering or ready while playWhenReady is set; for example, STATE_READY
        // with playWhenReady false gives false.
        mIsPlaying = (playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_READY) && playWhenReady
        if (playbackState == Player.STATE_ENDED) {
            // The game music is resumed once the clip ends, the opposite of the pause in
            // playAudio.
            CocosAudioController.resumeMusic()
        }
        when (playbackState) {
            Player.STATE_READY -> {
                // Each READY report calls onPrepared, which resets the icons and starts a new
                // animation chain.
                onPrepared()
            }
            Player.STATE_ENDED -> {
                end = true
            }
        }
        MsgHelper.getLogger().i(TAG, "onPlayerStateChanged :: playWhenReady -> $playWhenReady  playbackState -> $playbackState ${TAG} -> ${hashCode()} isPlaying -> ${mIsPlaying}")
    }

    override fun onPositionDiscontinuity(
        eventTime: AnalyticsListener.EventTime,
        reason: Int
    ) {

    }

    fun onReadingStarted(eventTime: AnalyticsListener.EventTime) {

    }

    fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, surface: Surface?) {

    }

    override fun onRepeatModeChanged(eventTime: AnalyticsListener.EventTime, repeatMode: Int) {

    }

    override fun onSeekProcessed(eventTime: AnalyticsListener.EventTime) {

    }

    override fun onSeekStarted(eventTime: AnalyticsListener.EventTime) {

    }

    override fun onShuffleModeChanged(eventTime: AnalyticsListener.EventTime, shuffleModeEnabled: Boolean) {

    }

    override fun onSurfaceSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int) {

    }

    override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {

        // A timeline change re-runs onPrepared only while playback has not ended, so it can fire
        // alongside STATE_READY. Each call starts a new startAnimation chain, and each chain runs
        // until end is true.
        if (!end) {
            onPrepared()
        }
    }

    /**
     * Track, seek and surface events do not change the view.
     */
    override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {

    }

    override fun onUpstreamDiscarded(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {

    }

    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {

    }

    override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Float) {

    }

}
