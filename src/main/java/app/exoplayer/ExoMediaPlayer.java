/*
 * Adapts the ExoPlayer engine to the AbstractVideoPlayer contract. prepareInternal builds a
 * SimpleExoPlayer, attaches the two listeners, sets the repeat mode from the full-screen state and
 * calls openDataSource. openDataSource picks an asset path, raw resource or uri and turns it into
 * a media source through buildMediaSource. The listeners turn engine state changes and size
 * reports into the base class's callbacks and cache the video size. Most other overrides forward
 * to the engine only while player is non-null, so calls before prepareInternal or after
 * releaseInternal do nothing.
 */
package app.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.video.VideoListener;

import com.cydanix.media.base.AbstractVideoPlayer;
import com.cydanix.media.base.VideoOptions;

import java.io.IOException;
import java.util.Map;

import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;

public class ExoMediaPlayer extends AbstractVideoPlayer {

    /**
     * Null until prepareInternal builds it; releaseInternal sets it back to null.
     */
    public SimpleExoPlayer  player;
    /**
     * Stays 0, as does videoHeight, until the engine first reports a size through videoListener.
     */
    public int              videoWidth;
    public int              videoHeight;

    /**
     * Stores the size before notifying, so getVideoWidth and getVideoHeight called from inside the
     * notification already return the new values.
     */
    public VideoListener videoListener = new VideoListener() {
        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                                       float pixelWidthHeightRatio) {
            videoWidth = width;
            videoHeight = height;
            notifyVideoSizeChanged(width, height);
        }
    };

    /**
     * Maps the engine's playback states, 1 idle to 4 ended as the case comments mark, onto the
     * base class's callbacks.
     */
    public Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            new StringBuilder().append("Google onPlayerStateChanged ..playbackState = ").append(playbackState).append(", iMediaCallback = ").append(eventListener).append(", googlePlayer = ").append(player);
            switch (playbackState) {
                case 1: // idle
                    notifyRenderStart();
                    break;
                case 2: // buffering
                    onError();
                    // getBufferedPercentage gives an integer from 0 to 100, estimated from the
                    // buffered and total duration.
                    setBufferPercent(player.getBufferedPercentage());
                    // start is called only while no play has been requested, as after prepare,
                    // so a pause or seek while loading does not start playback again.
                    if (!playRequested) {
                        start();
                    }
                    break;
                case 3: // ready
                    onPrepared();
                    // notifyBufferingEnd is sent only while no play has been requested, so
                    // repeated ready states do not report playback again.
                    if (!playRequested) {
                        notifyBufferingEnd();
                    }
                    notifyScreenChange(playWhenReady);
                    break;
                case 4: // ended
                    onPrepared();
                    notifyBufferingStart();
                    onCompletion();
                    break;
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Any engine error goes to the base class reset; the exception itself is not passed
            // on.
            reset();
        }
    };
    /**
     * Built once in the constructor, so it carries the headers as they are at that moment; later
     * changes to headers do not reach it.
     */
    public DataSource.Factory dataSourceFactory;

    public ExoMediaPlayer(Context context) {
        super(context);
        dataSourceFactory = createDataSourceFactory();
    }

    @Override
    public long getCurrentPosition() {
        // Stays 0 when player is null or the engine throws, since the exception is caught and only
        // printed.
        long currentPosition = 0;
        try {
            currentPosition = player.getCurrentPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentPosition;
    }

    @Override
    public void setSurface(Surface surface) {
        if (player != null) {
            player.setVideoSurface(surface);
        }
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        if (player != null) {
            player.setVideoSurfaceHolder(holder);
        }
    }

    @Override
    public void releaseInternal() {
        // startInternal releases the engine here; clearing the field afterwards makes every later
        // forwarding call a no-op.
        startInternal();
        player = null;
    }

    @Override
    public void release() {
        super.release();
        // Any exception while detaching the listeners is printed and swallowed so release still
        // completes.
        try {
            if (player != null) {
                player.removeListener(playerListener);
                player.removeVideoListener(videoListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearSurface() {
        new StringBuilder().append("errorRetryPlay  = ").append(", simpleExoPlayer = ").append(player).append(", noDataSource = ").append(isSourceEmpty());
        // prepare with no argument re-prepares the media the engine already holds; it is skipped
        // when no source has been set.
        if (player != null && !isSourceEmpty()) {
            player.prepare();
        }
    }

    @Override
    public float getSpeed() {
        // Height over width, so below 1 for a wide video. Falls back to 1.0 until a nonzero width
        // has been reported, which avoids dividing by zero.
        if (player != null && videoWidth != 0) {
            return (float) videoHeight / videoWidth;
        } else {
            return 1.0f;
        }
    }

    @Override
    public long getDuration() {
        // The engine reports C.TIME_UNSET, a negative value, while the duration is unknown, and
        // that is returned unchanged; 0 only covers a null player or a thrown exception.
        long duration = 0;
        try {
            duration = player.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }

    @Override
    public long getBufferedPosition() {
        // Defaults to -1 rather than 0, so a failure can be told apart from a real buffered
        // position of 0.
        long currentPosition = -1;
        try {
            currentPosition = player.getBufferedPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentPosition;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public void prepareInternal() {
        // The same track selector is given to the EventLogger below so logged track information
        // matches the selection in use.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder().build();
        player = new SimpleExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();
        // Stop and release reach the engine from this player's own handler thread (see
        // AbstractVideoPlayer), which the served ExoPlayer refuses by default, killing that thread.
        player.setThrowsWhenUsingWrongThread(false);
        player.addListener(playerListener);
        player.addVideoListener(videoListener);
        // 2 repeats everything, 0 turns repeating off
        player.setRepeatMode(isFullScreen() ? 2 : 0);
        // EventLogger writes engine events to logcat.
        player.addAnalyticsListener(new EventLogger(trackSelector));
        // A failure while opening the source, for example a missing raw resource, is printed and
        // swallowed, leaving an engine that is built but not prepared.
        try {
            openDataSource();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void releaseSurface() {
        if (player != null) {
            player.clearVideoSurface();
        }
    }

    @Override
    public boolean isPlayingInternal() {
        if (player == null) {
            return false;
        }
        // Example: state 2 (buffering) with playWhenReady true counts as playing, while state 3
        // with playWhenReady false does not.
        int playbackState = player.getPlaybackState();
        new StringBuilder().append("isPlayingImpl playbackState =  ").append(playbackState).append(", getPlayWhenReady = ").append(player.getPlayWhenReady());

        // neither idle (1) nor ended (4)
        return playbackState != 1
                && playbackState != 4
                && player.getPlayWhenReady();
    }

    @Override
    public void startInternal() {
        if (player != null) {
            // Frees the engine's decoders and threads; the field is cleared only by
            // releaseInternal.
            player.release();
        }
    }

    @Override
    public void playInternal() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void pauseInternal() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void stopInternal() {
        if (player != null) {
            // stop keeps the engine instance, so clearSurface can prepare it again later.
            player.stop();
        }
    }

    @Override
    public void stop() {
        super.stop();
        // Detaching the listeners after the base stop means no further state or size changes reach
        // the callbacks.
        if (player != null) {
            player.removeListener(playerListener);
            player.removeVideoListener(videoListener);
        }
    }

    @Override
    public void seekInternal(long position) {
        if (player != null) {
            // The position is in milliseconds, as ExoPlayer's seekTo expects.
            player.seekTo(position);
        }
    }

    @Override
    public void openDataSource() throws IOException {
        if (player == null) {
            return;
        }
        if (!TextUtils.isEmpty(assetPath)) {
            String uri = "file:///android_asset/" + assetPath;
            player.prepare(buildMediaSource(Uri.parse(uri)));
        } else if (rawResId != 0) {
            // The raw data source is opened only so getUri returns the resolved resource uri,
            // which the media source then loads on its own.
            RawResourceDataSource dataSource = new RawResourceDataSource(context);
            dataSource.open(new DataSpec(RawResourceDataSource.buildRawResourceUri(rawResId)));
            player.prepare(buildMediaSource(dataSource.getUri()));

        } else {
            player.prepare(buildMediaSource(uri));
            new StringBuilder().append("Google else uri = ").append(uri);
        }
    }

    @Override
    public void setOptions(VideoOptions options) {
        // Re-applies the repeat mode after the base class stores the new options, so a change of
        // full-screen state reaches an engine that already exists.
        super.setOptions(options);
        if (player != null) {
            player.setRepeatMode(isFullScreen() ? 2 : 0);
        }
    }

    @Override
    public void setMutedInternal(boolean muted) {
        if (player != null) {
            // setDeviceMuted acts on the device's audio state through the engine, not on the
            // player's own volume.
            player.setDeviceMuted(muted);
        }
    }

    public DataSource.Factory createDataSourceFactory() {
        // The user agent is derived from the application's package name.
        String userAgent = Util.getUserAgent(context, context.getPackageName());
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        HttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
        // Each header becomes a default request property of the HTTP factory, sent with every HTTP
        // request it opens.
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                httpDataSourceFactory.getDefaultRequestProperties().set(entry.getKey(), entry.getValue());
            }
        }
        // DefaultDataSourceFactory sends http and https uris to the HTTP factory and handles file,
        // asset and content uris itself.
        return new DefaultDataSourceFactory(context, new DefaultBandwidthMeter(), httpDataSourceFactory);
    }

    public final boolean isClippingNeeded(Uri uri) {
        // -1 marks an unset bound; equal bounds are accepted. Example: start 2000 and end 5000
        // give true, while start 5000 and end 2000 give false.
        return uri != null && (startPosition != -1) && (endPosition != -1) && (startPosition <= endPosition);
    }

    public final MediaSource buildMediaSource(Uri uri) {
        // The type is inferred from the uri's path extension: .mpd gives DASH, .m3u8 gives HLS,
        // .ism gives SmoothStreaming and anything else gives TYPE_OTHER.
        int type = Util.inferContentType(uri, null);
        BaseMediaSource mediaSource;
        // Used only by the DASH and SmoothStreaming factories to load their manifests; segments
        // and progressive media use dataSourceFactory directly.
        DefaultDataSourceFactory defaultDataSourceFactor = new DefaultDataSourceFactory(context, null, dataSourceFactory);
        switch (type) {
            case 0: // DASH
                mediaSource = new DashMediaSource.Factory(
                        new com.google.android.exoplayer2.source.dash.DefaultDashChunkSource.Factory(dataSourceFactory),
                        defaultDataSourceFactor).createMediaSource(uri);
                break;
            case 1: // SmoothStreaming
                mediaSource = new SsMediaSource.Factory(
                        new com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource.Factory(dataSourceFactory),
                        defaultDataSourceFactor).createMediaSource(uri);
                break;
            case 2: // HLS
                mediaSource = new HlsMediaSource.Factory(
                        new com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory(dataSourceFactory)).createMediaSource(uri);
                break;
            case C.TYPE_OTHER: // other (progressive); 3 is RTSP in the served release
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
                break;
            default:
                // An unknown type throws out through openDataSource, where prepareInternal catches
                // and prints it.
                throw new IllegalStateException("Unsupported type: " + type);
        }
        // ClippingMediaSource takes microseconds, so the millisecond bounds are scaled; a start of
        // 2000 ms becomes 2,000,000 µs.
        return isClippingNeeded(uri) ? new ClippingMediaSource(mediaSource, startPosition * 1000, endPosition * 1000) : mediaSource;
    }

}
