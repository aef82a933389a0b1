/*
 * Base player that keeps an integer playback state while subclasses supply the engine through the
 * abstract *Internal methods. Public calls such as prepare, start, play, pause, stop and release
 * report state through setState. Audio focus and headset or media-key events go through the
 * AudioController, which calls back into play, pause and resume on this object. stop and release
 * hand their engine work to the player's own looper thread, so stopInternal and releaseInternal
 * run off the caller's thread, after any messages already queued.
 */
package com.cydanix.media.base;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.RawRes;

import media.listener.PlaybackListener;
import media.listener.StateChangeListener;
import media.listener.VideoSizeListener;

import java.io.IOException;
import java.util.Map;

public abstract class AbstractVideoPlayer implements PlayerControl {
    public Context context;
    public PlayerHandler handler;
    public PlaybackListener eventListener;
    public StateChangeListener stateChangeListener;
    public VideoSizeListener playListener;
    public AudioController audioController;

    /**
     * States set in this class: -1 by reset, 0 by stop and release, 1 by prepare, 2 by start, 3 by
     * onPrepared, 4 by onError, 5 by play, 6 by pause, 7 by setMuted and 8 by onCompletion.
     */
    public int state = 0;
    /**
     * True from start until prepare, stop or release; isPlaying needs it as well as the engine's
     * own answer.
     */
    public boolean playRequested = false;
    /**
     * Set only when pause actually paused a playing player, and consumed by resume, so one pause
     * leads to at most one automatic resume.
     */
    public boolean pendingResume = false;

    public Uri uri;
    public Map<String, String> headers;
    @RawRes
    public int rawResId;
    public int bufferPercent;
    public String assetPath;

    public VideoOptions options;
    /**
     * -1 marks an unset range; setDataSourceWithRange fills both values and clearPositions
     * restores the sentinel.
     */
    public Long startPosition = -1L, endPosition = startPosition;

    public class PlayerHandler extends Handler {
        public PlayerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on the player's looper thread: 101 comes from stop, 102 from release. After 102
            // the looper quits, so messages posted later are not handled.
            switch (msg.what) {
                case 101:
                    stopInternal();
                    break;
                case 102:
                    releaseInternal();
                    getLooper().quit();
                    break;
                default:
                    break;
            }
        }
    }

    public AbstractVideoPlayer(Context context) {
        this.context = context.getApplicationContext();
        audioController = new AudioController(this.context, this);

        // Each player starts its own looper thread, which is quit once release has run.
        HandlerThread thread = new HandlerThread(getClass().getName());
        thread.start();
        handler = new PlayerHandler(thread.getLooper());
    }

    public int getState() {
        return state;
    }

    public int getVolume() {
        return audioController.getVolume();
    }

    public int getMaxVolume() {
        return audioController.getMaxVolume();
    }

    public void prepare() {
        playRequested = false;
        // With no uri, raw resource or asset path, prepare returns with state unchanged, although
        // playRequested has already been cleared.
        if (isSourceEmpty()) return;

        prepareInternal();
        setState(1);
    }

    public boolean canStart() {
        // True for 0, 6, 7 and 8, the values set by stop or release, pause, setMuted and
        // onCompletion.
        return state == 0 || state == 6 || state == 8 || state == 7;
    }

    public boolean isFullScreen() {
        return options != null && options.fullScreen;
    }

    public boolean isInPlaybackState() {
        return state != -1 && state != 0 && state != 1 && state != 8;
    }

    public boolean isPlaying() {
        new StringBuilder().append("isPlaying isPlayingImpl =  ").append(isPlayingInternal());
        return playRequested && isPlayingInternal();
    }

    public void onError() {
        setState(4);
    }

    public boolean isSourceEmpty() {
        return uri == null && rawResId == 0 && TextUtils.isEmpty(assetPath);
    }

    public void onPrepared() {
        setState(3);
    }

    public void onCompletion() {
        // options must be set before this runs, since mirror is read without a null check; in
        // mirror mode audio focus is left untouched.
        if (!(options.mirror)) {
            audioController.abandonAudioFocus();
        }
        setState(8);
    }

    public void setBufferPercent(int percent) {
        bufferPercent = percent;
    }

    public boolean reset() {
        setState(-1);
        return true;
    }

    public void notifyBufferingStart() {
        if (eventListener != null) {
            eventListener.onCompletion();
        }
    }

    public void start() {
        playRequested = true;
        // Listeners see 2 here and then 5 from play; because the two values differ, each one is
        // reported.
        setState(2);
        play();
    }

    public void notifyBufferingEnd() {
        if (eventListener != null) {
            eventListener.onPrepared();
        }
    }

    public void notifyRenderStart() {
        if (eventListener != null) {
            eventListener.onError();
        }
    }

    public void notifyScreenChange(boolean full) {
        if (eventListener != null) {
            eventListener.onLoading(full);
        }
    }

    public void setState(int state) {
        new StringBuilder().append("onStateChange:... state =").append(state).append(", onStateChangeListener = ").append(stateChangeListener);
        // Repeating the current value does nothing, so two stop calls in a row notify the listener
        // only once.
        if (this.state == state) return;
        this.state = state;
        if (stateChangeListener != null) {
            stateChangeListener.onStateChange(state);
        }
    }

    public void notifyVideoSizeChanged(int width, int height) {
        if (playListener != null) {
            playListener.onVideoSizeChanged(width, height);
        }
    }

    public abstract void prepareInternal();

    public abstract void playInternal();

    public abstract void pauseInternal();

    public abstract void stopInternal();

    public abstract void releaseInternal();

    public abstract void seekInternal(long time);

    public abstract void setMutedInternal(boolean muted);

    public abstract boolean isPlayingInternal();

    public abstract void startInternal();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract long getBufferedPosition();

    public abstract float getSpeed();

    public abstract void openDataSource() throws IOException;

    public void setEventListener(PlaybackListener listener) {
        this.eventListener = listener;
    }

    public void setDataSourceWithHeaders(String url, Map<String, String> headers) {
        // An empty url keeps the previous uri, but headers are replaced every time, even with
        // null.
        if (!TextUtils.isEmpty(url))
            this.uri = Uri.parse(url);
        this.headers = headers;
    }

    public void setRawResId(@RawRes int resId) {
        this.rawResId = resId;
    }

    public void setStateChangeListener(StateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void setPlayListener(VideoSizeListener listener) {
        this.playListener = listener;
    }

    public void setOptions(VideoOptions videoOptions) {
        if (options != videoOptions) {
            options = videoOptions;
        }
    }

    public void setVolume(int volume) {
        audioController.setVolume(volume);
    }

    public void setMuted(boolean muted) {
        setMutedInternal(muted);
        setState(7);
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    @Override
    public void pause() {
        if (!isPlaying()) {
            // 在未播放时暂停，清除恢复标记，避免之后被错误的 resume()触发
            pendingResume = false;
            return;
        }
        // Only this path arms pendingResume, so an audio-focus loss while playing can later be
        // undone by resume.
        pendingResume = true;
        pauseInternal();
        setState(6);
    }

    @Override
    public void play() {
        // Unlike stop and onCompletion, this tolerates a null options, and audio focus is then
        // requested.
        if (options != null && !options.mirror) {
            audioController.requestAudioFocus();
        }
        playInternal();
        setState(5);
    }

    public void stop() {
        // options must be non-null here too. State changes to 0 and listeners are notified on the
        // calling thread before stopInternal runs on the looper thread.
        if (!options.mirror) {
            audioController.abandonAudioFocus();
        }
        playRequested = false;
        setState(0);
        Message message = Message.obtain();
        message.what = 101;
        handler.sendMessage(message);
    }

    @Override
    public void resume() {
        if (this.pendingResume) {
            this.pendingResume = false;
            play();
        }
    }

    public void abandonAudioFocus() {
        audioController.abandonAudioFocus();
    }

    public void release() {
        // Unregisters the receivers and drops audio focus first. Once message 102 is handled the
        // looper is gone, so later stop calls no longer reach stopInternal.
        audioController.release();
        playRequested = false;
        setState(0);
        Message message = Message.obtain();
        message.what = 102;
        handler.sendMessage(message);
    }

    public abstract void clearSurface();

    public void setDataSourceWithRange(String source, long startPos, long endPos) {
        if (!TextUtils.isEmpty(source)) {
            this.uri = Uri.parse(source);
        }
        // An empty source keeps the previous uri, while both positions are still overwritten.
        this.startPosition = startPos;
        this.endPosition = endPos;
    }

    public void seekTo(long positionMs) {
        seekInternal(positionMs);
    }

    public abstract void releaseSurface();

    public abstract int getVideoWidth();

    public abstract int getVideoHeight();

    public void clearPositions() {
        this.startPosition = -1L;
        this.endPosition = startPosition;
    }
}
