/*
 * Abstract FrameLayout video view that inflates a layout named by its subclass, hosts a
 * RenderContainerView that owns the player, and forwards playback calls such as start, pause, seek
 * and volume to that player. Touches on the view are sorted into a horizontal seek, a left-half
 * vertical brightness change or a right-half vertical volume change; dialogs show during the drag,
 * and the seek is applied on release. Seek-bar dragging follows the same path through percentage
 * progress. Two java.util.Timer jobs post UI work back through weak references: a 300 ms progress
 * refresh and a 5 s control hide. Full screen detaches the view into a black wrapper added to the
 * activity's content root, then later restores the saved parent, index and size; a media list with
 * a current index drives next and previous.
 */
package com.cydanix.media.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.exoplayer.ExoMediaPlayer;
import com.torrato.mvvm.IBaseLifeCycleObserver;
import com.cydanix.media.R;
import com.cydanix.media.model.MediaInfo;
import com.cydanix.media.view.BrightnessDialog;
import com.cydanix.media.view.SeekDialog;
import com.cydanix.media.view.VolumeDialog;
import display.screen.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import media.listener.PlayerControlMarker;
import media.listener.PlayerEventMarker;
import media.listener.PlayerSourceMarker;
import media.listener.PlayerStateMarker;
import media.listener.StateChangeListener;
import media.listener.VideoSizeListener;

public abstract class BaseVideoView extends FrameLayout implements
        PlayerEventListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener,
        IBaseLifeCycleObserver {

    /**
     * Pixels the finger must travel from the down point, along the dominant axis, before a drag
     * becomes a seek, brightness or volume gesture; shorter moves leave all three gesture flags
     * false, so nothing changes.
     */
    protected static final int MINI_GESTURE_DISTANCE = 60;
    protected SeekDialog seekDialog;
    protected VolumeDialog volumeDialog;
    protected BrightnessDialog brightnessDialog;
    /**
     * The down* fields are snapshots taken on ACTION_DOWN. Each move event computes its new value
     * from these plus the total offset since the down point, not by adding up per-event steps.
     */
    protected float downX;
    protected float downY;
    protected int downVolume;
    protected long downVideoPosition;
    protected float downBrightness;

    /**
     * Target position in milliseconds, set by a seek-bar drag or a horizontal gesture; it is
     * applied by seekTo on stop-tracking or on touch-up.
     */
    protected long newVideoPosition;
    /**
     * While true, setProgressAndText leaves the seek bar alone, so timer updates do not fight the
     * finger.
     */
    protected boolean touchScreen;
    /**
     * Set by changeProgress and cleared by seekToNewVideoPosition, so a touch-up without a seek
     * gesture does not seek.
     */
    protected boolean isChangedProgress;
    protected SeekBar seekBar;
    protected TextView currentTimeText;
    protected TextView totalTimeText;
    protected Timer updateProgressTimer;
    protected ProgressTimerTask mProgressTimerTask;
    protected Timer controlViewTimer;
    public ControlViewTimerTask controlViewTimerTask;
    protected String currentMediaId;
    /**
     * Index into mediaInfoList; nextMedia and preMedia clamp it to the list bounds, and when there
     * is no list isLastPosition compares it against quizSize.
     */
    public int currentMediaIndex;
    public int quizSize;
    protected List<MediaInfo> mediaInfoList;
    protected ViewGroup surfaceContainer;
    protected RenderContainerView renderContainerView;
    protected Activity mActivity;
    public OrientationHelper orientationHelper;
    private boolean supportSensorRotate = false;
    private boolean enableOrientation = false;
    private boolean enableRotateScaleFullScreen = false;
    private boolean rotateWithSystem = true;
    private boolean mIsFullScreen = false;
    protected boolean isSeekGesture = false;
    protected boolean isVolumeGesture = false;
    protected boolean isBrightnessGesture = false;
    protected boolean isSupportLock = true;
    protected boolean isLocked = false;
    protected boolean isSupportVolume = false;
    protected boolean isSupportBrightness = false;
    protected boolean isSupportSeek = false;
    /**
     * originWidth, originHeight, viewParent and positionInParent are recorded by
     * changeToFullScreen and used by changeToNormalScreen to put the view back where it was.
     */
    private int originWidth;
    private int originHeight;
    private ViewParent viewParent;
    private int positionInParent;
    private ViewGroup mFullScreenView;

    /**
     * Last state passed to onStateChange or setPlayerStatus.
     */
    protected int currentState;

    protected StateChangeListener onStateChangedListener;
    protected VideoSizeListener onVideoSizeChangedListener;

    private boolean enableControl = true;

    /**
     * Built in init with an ExoMediaPlayer and replaced by setPlayerConfig; its mode is read
     * directly by getFullScreenOrientation and supportSensorRotate.
     */
    private VideoOptions playerConfig;

    protected PlayerControlMarker onFullScreenChangeListener;
    protected PlayerStateMarker onPlayTimelineListener;
    protected PlayerEventMarker onClickPlayContainerListener;
    protected PlayerSourceMarker onVideoViewOrientationListener;

    public BaseVideoView(@NonNull Context context) {
        this(context, null);
    }

    public BaseVideoView(@NonNull Context context,
                         @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(@NonNull Context context,
                         @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs while the superclass constructor is still executing, so subclass overrides of
        // getLayoutId, getSurfaceContainerId and newRenderContainerView run before the subclass's
        // own field initializers.
        init(context);
    }

    private boolean enableControl() {
        return enableControl;
    }

    public void init(Context context) {
        // Inflation must come first so that findViewById can locate the surface container.
        // playerConfig is built before addRenderContainer because that method pushes the config
        // into the new container.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        surfaceContainer = findViewById(getSurfaceContainerId());
        playerConfig = new VideoOptions.Builder().setPlayer(new ExoMediaPlayer(getContext())).build();

        orientationHelper = new OrientationHelper(this);
        renderContainerView = newRenderContainerView();
        addRenderContainer(renderContainerView);
    }

    /**
     * Clears whatever the surface container held, fills it with the given container, links the
     * container back to this view and reapplies the current config. A container taken with
     * getRenderContainerViewOffParent can therefore be re-added with the same options.
     */
    public void addRenderContainer(RenderContainerView renderContainerView){
        this.renderContainerView = renderContainerView;
        surfaceContainer.removeAllViews();
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        surfaceContainer.addView(renderContainerView, params);
        renderContainerView.setVideoView(this);
        setPlayerConfig(playerConfig);
    }

    /**
     * Once registered, the lifecycle callbacks below drive the player: resume, pause and destroy
     * act, and the other callbacks are left empty.
     */
    public void injectLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    @Override
    public void onAny(LifecycleOwner owner, Lifecycle.Event event) {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        resume();
    }

    @Override
    public void onPause() {
        pause();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        destroy();
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        handleOnProgressChanged(progress, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        handleOnStartTrackingTouch();
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        handleOnStopTrackingTouch();
    }

    /**
     * Progress is a 0 to 100 percentage. For example, 25 with a duration of 200000 ms gives 50000
     * ms; the multiplication happens in long before the division. Only user drags count, and
     * setProgress calls made from code report fromUser false, so timer updates and
     * setProgressTextWithTouch do not reopen the dialog.
     */
    public void handleOnProgressChanged(int progress, boolean fromUser) {
        if (fromUser) {
            long duration = getDuration();
            newVideoPosition = progress * duration / 100L;
            showSeekDialog(ScreenUtils.formatDuration(newVideoPosition) + "/" + ScreenUtils.formatDuration(duration), progress);
        }
    }

    /**
     * Stops both timers so the progress refresh and the auto-hide do not run during the drag;
     * handleOnStopTrackingTouch restarts them.
     */
    public void handleOnStartTrackingTouch() {
        cancelProgressTimer();
        cancelControlViewTimer();
        downVideoPosition = getCurrentPosition();
    }

    public void handleOnStopTrackingTouch() {
        seekTo(newVideoPosition);
        hideSeekDialog();
        startProgressTimer();
        startControlViewTimer();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touches are ignored until the player is in a playback state. The method returns false in
        // every case, so the event is not consumed and other handlers still receive it.
        if (!isInPlaybackState()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch resets the gesture flags, so the gesture type is chosen afresh
                // for every drag.
                touchScreen = true;
                downX = event.getX();
                downY = event.getY();
                downVolume = getStreamVolume();
                downBrightness = ScreenUtils.getScreenBrightness(getContext());
                downVideoPosition = getCurrentPosition();
                isChangedProgress = false;
                isSeekGesture = false;
                isVolumeGesture = false;
                isBrightnessGesture = false;
                break;
            case MotionEvent.ACTION_UP:
                touchScreen = false;
                // On release, all three dialogs close and a pending gesture seek, if any, is
                // applied.
                hideVolumeDialog();
                hideBrightDialog();
                hideSeekDialog();
                seekToNewVideoPosition();
                break;
            case MotionEvent.ACTION_MOVE:
                // Passes the total offset from the down point; the current x decides which half of
                // the view a vertical drag belongs to.
                touchMove(event.getX() - downX, event.getY() - downY, event.getX());
                break;
        }
        return false;
    }

    /**
     * Acts only while controls are enabled; it toggles the controls and restarts the 5 s hide
     * timer.
     */
    public void surfaceContainerClick() {
        if (enableControl()) {
            toggleControlView();
            startControlViewTimer();
        }
    }

    public void handleMobileData() {
        startVideo();
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

        // The listener is notified before the render view is resized.
        if (onVideoSizeChangedListener != null) {
            onVideoSizeChangedListener.onVideoSizeChanged(width, height);
        }
        resizeTextureView(width, height);
    }

    /**
     * Fits the render view into the parent (or the screen in full screen mode) keeping the video aspect ratio.
     */
    public void resizeTextureView(int videoWidth, int videoHeight) {
        // Skips zero video sizes, which also avoids dividing by zero. Example: a 1080x600 parent
        // with a 1920x1080 video gives heightRatio 0.5556 and widthRatio 0.5625; height limits the
        // fit, so the size becomes 1066x600.
        RenderViewHolder renderView = renderContainerView.getRenderView();
        if (renderView != null && renderView.getRenderView() != null && videoHeight != 0 && videoWidth != 0) {
            // In full screen the screen size is used; otherwise the view's own measured size is
            // used.
            int parentWidth = ScreenUtils.getScreenWidth(getContext());
            int parentHeight = ScreenUtils.getScreenHeight(getContext());
            if (!mIsFullScreen) {
                parentWidth = getWidth();
            }
            if (!mIsFullScreen) {
                parentHeight = getHeight();
            }
            double heightRatio = parentHeight * 1.0 / videoHeight;
            double widthRatio = parentWidth * 1.0 / videoWidth;
            if (heightRatio <= widthRatio) {
                parentWidth = (int) (heightRatio * videoWidth);
            } else {
                parentHeight = (int) (widthRatio * videoHeight);
            }
            renderView.setVideoSize(parentWidth, parentHeight);
        }
    }

    @Override
    public void onStateChange(int state) {
        // The state is stored first, then the keep-screen-on flag is handled, then the listener is
        // told, and finally the icon is updated.
        this.currentState = state;

        Context context = getContext();
        switch (state) {
            // States 3, 4 and 5 keep the screen on. State 8 moves to the next list item and leaves
            // the flag as it was. Every other state clears the flag.
            case 3:
            case 4:
            case 5:
                ScreenUtils.keepScreenOn(context);
                break;
            case 8:
                nextMedia();
                break;
            default:
                ScreenUtils.clearKeepScreenOn(context);
        }

        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChange(state);
        }
        updatePlayIcon(state);
    }

    /**
     * Shows the playing icon only for state 5 when the player also reports that it is playing.
     * Otherwise it shows the paused icon when the player can start, and does nothing in any other
     * case.
     */
    public void updatePlayIcon(int state) {
        if (state == 5 && getPlayer() != null && getPlayer().isPlaying()) {
            setPlayingIcon();
        } else if (isPauseStatus()) {
            setPausedIcon();
        }
    }

    @Override
    public abstract void onStateChanged(LifecycleOwner owner, Lifecycle.Event event);

    public abstract boolean onBackKeyPressed();

    /**
     * A null or empty list is a no-op. At or past the last item, the index is clamped to the last
     * item and nothing plays: with 3 items, an index of 2 stays 2 and an index of 5 becomes 2.
     * Otherwise the next item is loaded and started.
     */
    public void nextMedia() {
        if (mediaInfoList == null || mediaInfoList.isEmpty()) {
            return;
        }
        if (mediaInfoList.size() - 1 <= currentMediaIndex) {
            currentMediaIndex = mediaInfoList.size() - 1;
            return;
        }
        currentMediaIndex ++ ;
        setMediaInfo(mediaInfoList.get(currentMediaIndex));
        start();
    }

    /**
     * Mirror of nextMedia: an index at or below 0 is clamped to 0 without playing; otherwise the
     * previous item is loaded and started.
     */
    public void preMedia() {
        if (mediaInfoList == null || mediaInfoList.isEmpty()) {
            return;
        }
        if (currentMediaIndex <= 0) {
            currentMediaIndex = 0;
            return;
        }
        currentMediaIndex --;
        setMediaInfo(mediaInfoList.get(currentMediaIndex));
        start();
    }

    public void release() {
        // Only stops the player; destroy is the method that calls player.release.
        AbstractVideoPlayer player = getPlayer();
        if(player != null){
            player.stop();
        }

    }

    public void stop(boolean clear) {
        AbstractVideoPlayer player = getPlayer();
        if (player != null) {
            player.stopPlayback(clear);
        }
    }

    /**
     * Seeks to 0, then runs start, which also restarts the orientation helper.
     */
    public void replay() {
        AbstractVideoPlayer player = getPlayer();
        if(player != null){
            player.seekTo(0);
            start();
        }
    }

    public void seekTo(long position) {
        AbstractVideoPlayer player = getPlayer();
        if (player != null) {
            player.seekTo(position);
        }
    }

    /**
     * Touch-up path for the horizontal gesture. It also restarts the progress timer that
     * changeProgress cancelled.
     */
    public void seekToNewVideoPosition() {
        if (isChangedProgress) {
            seekTo(newVideoPosition);
            isChangedProgress = false;
            startProgressTimer();
        }
    }

    public void destroy() {
        // Releases the player, turns off sensor tracking, cancels both timers and drops the state
        // and size listeners. The render container stays attached.
        AbstractVideoPlayer player = getPlayer();
        if (player != null) {
            player.release();
        }

        orientationHelper.updateSensorState(false);
        cancelProgressTimer();
        cancelControlViewTimer();
        if (onStateChangedListener != null) {
            onStateChangedListener = null;
        }

        if (onVideoSizeChangedListener != null) {
            onVideoSizeChangedListener = null;
        }
    }


    private void removePlayerFromParent() {
        // Assumes the parent is a ViewGroup, as the cast requires.
        ViewParent viewParent = getParent();
        if (viewParent != null) {
            ((ViewGroup) viewParent).removeView(this);
        }

    }

    public void startFullscreen() {

        // Prefers the activity found from the context and falls back to the one stored by
        // setActivity.
        Activity activity = ScreenUtils.scanForActivity(getContext());
        startFullscreenWithOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity == null ? mActivity : activity);
    }

    public void startFullscreenWithOrientation(int orientation, Activity activity) {
        if (activity == null) {
            return;
        }

        // The activity is stored first, so the mActivity passed to changeToFullScreen below is
        // this same activity.
        setActivity(activity);

        // Action bar visibility and system UI flags are saved before they change, so
        // exitFullscreenWithOrientation can restore them.
        actionBarVisible = ScreenUtils.isActionBarShowing(activity);
        mSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();

        activity.setRequestedOrientation(orientation);

        ScreenUtils.hideActionBar(activity, true);
        ScreenUtils.enterFullscreen(activity);
        ScreenUtils.hideSystemUi(activity);
        changeToFullScreen(mActivity);

        // The resize is posted so it runs after the layout pass that follows the move and the
        // rotation.
        postRunnableToResizeTexture();

    }

    public void exitFullscreen() {

        Activity activity = ScreenUtils.scanForActivity(getContext());
        exitFullscreenWithOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity == null ? mActivity : activity);

    }

    public void exitFullscreenWithOrientation(int orientation, Activity activity) {
        // Restores the requested orientation, the saved action bar visibility and the saved system
        // UI flags, then moves the view back to its original parent.
        if (activity == null)
            return;
        setActivity(activity);
        activity.setRequestedOrientation(orientation);

        ScreenUtils.showActionBar(activity, actionBarVisible);

        ScreenUtils.exitFullscreen(activity);
        activity.getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibility);
        changeToNormalScreen(activity);
        postRunnableToResizeTexture();
    }

    public void postRunnableToResizeTexture() {
        // Posting defers the work until the pending layout pass, so sizes reflect the new
        // orientation; the video size is read when the runnable runs.
        post(new Runnable() {
            @Override
            public void run() {
                resizeTextureView(getVideoWidth(), getVideoHeight());
            }
        });
    }

    /**
     * 转为全屏模式
     */
    public void changeToFullScreen(Activity activity) {
        //记录窗口宽高
        if (!mIsFullScreen) {
            // Size is recorded only on the first entry, so a repeated call while already in full
            // screen keeps the size from before full screen.
            originWidth = getWidth();
            originHeight = getHeight();
        }
        mIsFullScreen = true;

        //父容器信息
        if (mFullScreenView == null || getParent() != mFullScreenView) {
            // The parent is recorded only when the view is not already inside the wrapper;
            // otherwise a second call would record the wrapper as the parent to restore.
            viewParent = getParent();
            positionInParent = ((ViewGroup) viewParent).indexOfChild(this);
        }
        //从顶部布局移除
        ViewGroup rootView = getRootViewGroup(activity);
        // Any earlier wrapper is taken off the root before a new one is built.
        rootView.removeView(mFullScreenView);
        removePlayerFromParent();

        //添加到顶部视图中
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Context context = getContext();
        // A fresh wrapper is made on each call; its black background fills the letterbox area
        // around the fitted video.
        mFullScreenView = new FrameLayout(context);
        mFullScreenView.setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mFullScreenView.addView(this, layoutParams1);
        rootView.addView(mFullScreenView, layoutParams);
    }

    public void changeToNormalScreen(Activity activity) {

        // Restores the recorded size as layout params and reinserts the view at its recorded
        // index, keeping its order among siblings. If no parent was recorded, the view is only
        // detached.
        mIsFullScreen = false;
        ViewGroup rootView = getRootViewGroup(activity);
        rootView.removeView(mFullScreenView);
        removePlayerFromParent();
        //恢复布局属性
        setLayoutParams(new ViewGroup.LayoutParams(originWidth, originHeight));
        if (viewParent != null) {
            ((ViewGroup) viewParent).addView(this, positionInParent);
        }

    }

    private ViewGroup getRootViewGroup(Activity activity) {
        if (activity != null) {
            // android.R.id.content is the activity's content frame; the full-screen wrapper is
            // added there so it covers the whole content area.
            return (ViewGroup) activity.findViewById(android.R.id.content);
        }
        return null;
    }

    private boolean actionBarVisible;
    private int mSystemUiVisibility;

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    public abstract int getSurfaceContainerId();

    public void pause() {
        AbstractVideoPlayer player = getPlayer();
        if(player != null){
            player.pause();
        }
    }

    public void resume() {
        AbstractVideoPlayer player = getPlayer();
        if(player != null){
            player.resume();
        }
    }

    public int getStreamVolume() {

        // This getter and those below return 0 or false when no player is attached, for example
        // after getRenderContainerViewOffParent.
        AbstractVideoPlayer player = getPlayer();
        return player == null ? 0 : player.getVolume();
    }

    public int getStreamMaxVolume() {

        AbstractVideoPlayer player = getPlayer();
        return player == null ? 0 : player.getMaxVolume();
    }

    public void setStreamVolume(int volume) {

        AbstractVideoPlayer player = getPlayer();

        if(player != null){
            player.setVolume(volume);
        }

    }

    @Override
    public BaseVideoView getPlayView() {
        return this;
    }

    public long getCurrentPosition() {

        AbstractVideoPlayer player = getPlayer();
        return player == null ? 0 : player.getCurrentPosition();

    }

    public long getDuration() {

        AbstractVideoPlayer player = getPlayer();
        return player == null ? 0 : player.getDuration();
    }

    public long getContentBufferedPosition() {
        AbstractVideoPlayer player = getPlayer();
        return player == null ? 0 : player.getBufferedPosition();
    }

    public int getVideoWidth() {
        AbstractVideoPlayer player = getPlayer();
        return player == null ? 0 : player.getVideoWidth();
    }

    public int getVideoHeight() {
        AbstractVideoPlayer player = getPlayer();
        return player == null ? 0 : player.getVideoHeight();
    }

    public boolean isPlayStatus() {
        AbstractVideoPlayer player = getPlayer();
        // Requires both a playback state and active playing; the progress runnable uses this, so
        // the bar only advances while playing.
        return player == null ? false : player.isInPlaybackState() && player.isPlaying();
    }

    public boolean isPauseStatus() {
        AbstractVideoPlayer player = getPlayer();
        return player == null ? false : player.canStart();
    }

    public boolean enableOrientation() {
        return enableOrientation;
    }

    public int getFullScreenOrientation() {
        // Mode 1 gives portrait. Mode 2 with a player gives landscape when the speed is below 1
        // and portrait otherwise. Any other case gives landscape.
        int mode = playerConfig.mode;
        if (mode == 1) {
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        AbstractVideoPlayer player = getPlayer();
        if (playerConfig.mode == 2 && player != null) {
            return (player.getSpeed() < 1f ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    @Override
    public boolean supportSensorRotate() {
        // Sensor rotation is reported only when enabled and the config mode is 0.
        return supportSensorRotate && playerConfig.mode == 0;
    }

    @Override
    public boolean rotateWithSystem() {
        return rotateWithSystem;
    }

    @Override
    public void screenChangeWithRotation(int orientation) {

        // Does nothing when enableRotateScaleFullScreen is set. Only landscape orientations act;
        // unlike startFullscreen, the view is not moved into the wrapper, and only the window is
        // changed.
        if (enableRotateScaleFullScreen) {
            return;
        }
        Activity activity = ScreenUtils.scanForActivity(getContext());
        if (activity == null) {
            activity = mActivity;
        }
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || isLandScreen(orientation)) {
            if (activity != null) {
                // The same state is saved here as in startFullscreenWithOrientation, so a later
                // exit can restore it.
                actionBarVisible = ScreenUtils.isActionBarShowing(activity);
                mSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
                activity.setRequestedOrientation(orientation);
                ScreenUtils.hideActionBar(activity, true);
                ScreenUtils.enterFullscreen(activity);
                ScreenUtils.hideSystemUi(activity);
            }
            // Posted even when no activity was found, so the texture still refits to the new size.
            postRunnableToResizeTexture();
        }
    }

    private boolean isLandScreen(int orientation) {
        return (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }

    public void startVideo() {

        renderContainerView.startVideo();

    }

    public boolean isInPlaybackState() {
        AbstractVideoPlayer player = getPlayer();
        return player != null && player.isInPlaybackState();
    }

    public void muteVolume() {
        if (getPlayer() != null) {
            getPlayer().mute();
        }
    }

    public void recoverVolume() {
        if (getPlayer() != null) {
            getPlayer().unmute();
        }
    }

    public boolean isFirstPosition() {
        return currentMediaIndex == 0;
    }

    public boolean isLastPosition() {
        if ((mediaInfoList == null || mediaInfoList.isEmpty())) {
            // Without a list, quizSize stands in for the list length: with quizSize 5, index 4 is
            // the last position.
            return currentMediaIndex  == quizSize - 1;
        }
        return currentMediaIndex == mediaInfoList.size() - 1;
    }

    public void networkConnectRetry() {

        if (getPlayer() != null) {
            getPlayer().retry();
        }
    }

    public void setOnStateChangedListener(StateChangeListener onStateChangeListener) {

        this.onStateChangedListener = onStateChangeListener;
    }

    public void setOnVideoSizeChangedListener(VideoSizeListener videoSizeListener) {
        this.onVideoSizeChangedListener = videoSizeListener;
    }

    public void setEnableOrientation(boolean enableOrientation) {
        this.enableOrientation = enableOrientation;
    }

    public void setEnableControl(boolean isEnableControl) {
        enableControl = isEnableControl;
    }

    public void setEnableRotateScaleFullScreen(boolean enable) {
        this.enableRotateScaleFullScreen = enable;
    }

    public void setOnFullscreenChangeListener(PlayerControlMarker control) {

    }

    public void setOnClickPlayContainerListener(PlayerEventMarker event) {

    }

    public void setOnVideoViewOrientationListener(PlayerSourceMarker source) {

    }

    public void setPlayTimelineListener(PlayerStateMarker state) {
    }

    public void setProgressAndText() {

        // Values are cast to int milliseconds. A duration of 0 is divided as 1, which avoids
        // division by zero. Example: position 30000, buffered 60000 and duration 120000 give
        // progress 25 and secondary progress 50.
        int position = (int) getCurrentPosition();
        int duration = (int) getDuration();
        int bufferedPosition = (int) getContentBufferedPosition();

        int progress = position * 100 / (duration == 0 ? 1 : duration);
        int secProgress = bufferedPosition * 100 / (duration == 0 ? 1 : duration);

        // While a finger is down, the bar is left to the touch code, but the time labels still
        // update.
        if (!touchScreen) {
            if (seekBar != null) {
                seekBar.setProgress(progress);
                seekBar.setSecondaryProgress(secProgress);
            }
        }

        if (currentTimeText != null) {
            currentTimeText.setText(ScreenUtils.formatDuration(position));
        }
        if (totalTimeText != null) {
            totalTimeText.setText(ScreenUtils.formatDuration(duration));
        }
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        this.rotateWithSystem = rotateWithSystem;
    }

    public void setSupportLock(boolean supportLock) {
        this.isSupportLock = supportLock;
    }

    public boolean isSupportLock() {
        return isSupportLock;
    }

    public void setSupportVolume(boolean supportVolume) {
        this.isSupportVolume = supportVolume;
    }

    public void setSupportBrightness(boolean supportBrightness) {
        this.isSupportBrightness = supportBrightness;
    }

    public void setSupportSeek(boolean supportSeek) {
        this.isSupportSeek = supportSeek;
    }

    public void setPlayerConfig(VideoOptions config) {
        // A null config is ignored. The config goes to the render container first, then its flags
        // are copied into this view's fields.
        if (config == null) {
            return;
        }
        playerConfig = config;
        renderContainerView.setPlayerConfig(config);
        setSupportVolume(config.supportVolume);
        setSupportBrightness(config.supportBrightness);
        setSupportLock(config.supportLock);
        setSupportSeek(config.supportSeek);
        setSupportSensorRotate(config.supportSensorRotate);
        setEnableOrientation(config.enableOrientation);
        setEnableRotateScaleFullScreen(config.enableRotateScaleFullScreen);
    }


    public void setSupportSensorRotate(boolean supportSensorRotate) {
        this.supportSensorRotate = supportSensorRotate;
    }

    public void setIsFullScreen(boolean isFullScreen) {
        // Sets only the flag, without moving the view; resizeTextureView and changeToFullScreen
        // read it.
        mIsFullScreen = isFullScreen;
    }

    public boolean ismIsFullScreen() {
        return mIsFullScreen;
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        if (mediaInfo == null) {
            return;
        }
        if (mediaInfo.fileType == 0) {
            this.setVideoUrlPath(mediaInfo.path);
        } else if (mediaInfo.fileType == 1) {
            this.setVideoUrlPath("file://" + mediaInfo.path);
        } else if (mediaInfo.fileType == 2) {
            this.setVideoRawPath(Integer.parseInt(mediaInfo.path));
        } else if (mediaInfo.fileType == 3) {
            this.setVideoAssetPath(mediaInfo.path);
        } else if (mediaInfo.fileType == 4) {
            this.setClippingRes(mediaInfo.path, mediaInfo.startMillisecond, mediaInfo.endMillisecond);
        } else {
            this.setVideoUrlPath(mediaInfo.path);
        }
        this.currentMediaId = mediaInfo.id;
    }

    public void setClippingRes(String localPath, Long startMillisecond, Long endMillisecond) {
        renderContainerView.setClippingInfo(localPath, startMillisecond, endMillisecond);
    }

    public void setMediaInfoList(List<MediaInfo> mediaList) {
        // Starts from the first item.
        setMediaInfoList(mediaList, 0);


    }

    public void setMediaInfoList(List<MediaInfo> mediaInfoList, int index) {
        // The list and index are stored even when the list is null or empty; otherwise the item at
        // index, which must lie within the list, is loaded and started.
        this.mediaInfoList = mediaInfoList;
        this.currentMediaIndex = index;

        if (mediaInfoList == null || mediaInfoList.isEmpty()) {
            return;
        }
        setMediaInfo(mediaInfoList.get(currentMediaIndex));
        start();
    }

    public void setVideoRawPath(@RawRes int rawPath) {

        renderContainerView.setVideoRawPath(rawPath);

    }

    public void setVideoAssetPath(String assetPath) {

        renderContainerView.setVideoAssetPath(assetPath);

    }

    public void setVideoUrlPath(String videoUrlPath) {

        renderContainerView.setVideoUrlPath(videoUrlPath);

    }

    public void setVideoHeaders(Map<String, String> headers) {
        renderContainerView.setVideoHeaders(headers);
    }

    public void changeVolume(float deltaY) {

        int streamMaxVolume = getStreamMaxVolume();
        // A full-height drag spans the whole volume range, and upward moves, which have negative
        // deltaY, raise it. Example: max 15, height 1000 and deltaY -200 give deltaVolume -3, so
        // the new volume is downVolume + 3, clamped to the range 0 to 15.
        float deltaVolume = streamMaxVolume * (deltaY / getHeight());
        float newVolume = downVolume - deltaVolume;

        if (newVolume < 0F) {
            newVolume = 0;
        }
        if (newVolume > streamMaxVolume) {
            newVolume = streamMaxVolume;
        }

        setStreamVolume((int) newVolume);
        int newVolumePercentage = (int) ((newVolume / streamMaxVolume) * 100);

        showVolumeDialog(newVolumePercentage);

    }

    public void changeBrightness(float deltaY) {

        // A full-height drag spans brightness 0 to 1. Example: downBrightness 0.5 and deltaY -250
        // on a 1000 px view give 0.75, shown as 75.
        float deltaBrightness = deltaY / getHeight();
        float newBrightness = downBrightness - deltaBrightness;

        if (newBrightness < 0F) {
            newBrightness = 0;
        }
        if (newBrightness > 1F) {
            newBrightness = 1;
        }

        ScreenUtils.setScreenBrightness(getContext(), newBrightness);
        int newBrightnessPercentage = (int) (newBrightness * 100);
        showBrightDialog(newBrightnessPercentage);
    }

    public void changeProgress(float deltaX) {

        // The progress timer is stopped so it cannot overwrite the bar mid-drag;
        // seekToNewVideoPosition restarts it.
        cancelProgressTimer();
        int width = getWidth();
        long duration = getDuration();
        // A full-width drag spans the whole duration. Example: duration 600000 ms, width 1080 and
        // deltaX 270 add 150000 ms to downVideoPosition, clamped to the range 0 to duration.
        float deltaVideoPosition = duration * (deltaX / width);
        newVideoPosition = downVideoPosition + (int) deltaVideoPosition;

        if (newVideoPosition >= duration) {
            newVideoPosition = duration;
        }
        if (newVideoPosition < 0) {
            newVideoPosition = 0;
        }

        int progress = (int) (newVideoPosition / (float) duration * 100);
        showSeekDialog(ScreenUtils.formatDuration(newVideoPosition) + "/" + ScreenUtils.formatDuration(duration), progress);
        // Marks the seek as pending for the touch-up.
        isChangedProgress = true;
    }

    public void touchMove(float deltaX, float deltaY, float moveX) {

        // A locked view ignores every drag.
        if (isLocked) {
            return;
        }

        float absDeltaX = Math.abs(deltaX);
        float absDeltaY = Math.abs(deltaY);
        int width = getWidth();

        // The gesture type is chosen once per touch, so a drag that starts horizontal stays a seek
        // even if it drifts. Equal offsets, or offsets under 60 px, choose nothing. A vertical
        // drag with the current x at or left of the middle changes brightness; right of the middle
        // changes volume.
        if (!isSeekGesture && !isVolumeGesture && !isBrightnessGesture) {

            if (absDeltaX > absDeltaY && absDeltaX >= MINI_GESTURE_DISTANCE) {
                isSeekGesture = true;
            } else if (absDeltaY > absDeltaX && (moveX <= width / 2) && absDeltaY >= MINI_GESTURE_DISTANCE) {
                isBrightnessGesture = true;
            } else if (absDeltaY > absDeltaX && (moveX > width / 2) && absDeltaY >= MINI_GESTURE_DISTANCE) {
                isVolumeGesture = true;
            }
        }

        // A chosen gesture acts only if its feature is enabled; seeking is also skipped when
        // isLive is true.
        if (isSeekGesture && !isLive() && isSupportSeek) {
            changeProgress(deltaX);
        } else if (isBrightnessGesture && isSupportBrightness) {
            changeBrightness(deltaY);
        } else if (isVolumeGesture && isSupportVolume) {
            changeVolume(deltaY);
        }
    }

    public void start() {
        // The orientation helper is started before playback.
        orientationHelper.start();
        renderContainerView.start();
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void cancelProgressTimer() {
        // A cancelled Timer cannot be scheduled again, which is why the start methods create a new
        // one each time.
        if (updateProgressTimer != null) {
            updateProgressTimer.cancel();
        }

        if (mProgressTimerTask != null) {
            mProgressTimerTask.cancel();
        }
    }

    public void startProgressTimer() {
        // No refresh runs when the duration is 0 or less. The first run is immediate, then runs
        // repeat every 300 ms.
        if (isLive()) {
            return;
        }
        cancelProgressTimer();
        updateProgressTimer = new Timer();

        mProgressTimerTask = new ProgressTimerTask(this);
        updateProgressTimer.schedule(mProgressTimerTask, 0, 300);
    }

    public void cancelControlViewTimer() {
        if (controlViewTimer != null) {
            controlViewTimer.cancel();
        }

        if (controlViewTimerTask != null) {
            controlViewTimerTask.cancel();
        }
    }

    /**
     * setPlayingIcon, setPausedIcon and the methods after them are empty in this class;
     * updatePlayIcon and the hide runnable are their callers.
     */
    public void setPlayingIcon() {
    }

    public void setPausedIcon() {
    }

    public void setPlayBtnIconVisible(boolean visible) {
    }

    public void lockPageContainer() {
    }

    public void showSeekDialog(String time, int progress) {
        // The dialog is created lazily through an overridable factory, then the seek bar and time
        // label are moved to match.
        if (seekDialog == null) {
            seekDialog = newSeekDialogInstance();
        }
        seekDialog.showSeekDialog(time, this);
        setProgressTextWithTouch(progress);
    }

    public void showVolumeDialog(int volume) {
        if (volumeDialog == null) {
            volumeDialog = newVolumeDialogInstance();
        }
        volumeDialog.showVolumeDialog(volume, this);
    }

    public void showBrightDialog(int brightness) {
        if (brightnessDialog == null) {
            brightnessDialog = newBrightnessDialogInstance();
        }
        brightnessDialog.showBrightnewssDialog(brightness, this);
    }

    public void hideSeekDialog() {
        if (seekDialog != null) {
            seekDialog.dismiss();
        }
    }

    public void hideVolumeDialog() {
        if (volumeDialog != null) {
            volumeDialog.dismiss();

        }
    }

    public void hideBrightDialog() {
        if (brightnessDialog != null) {
            brightnessDialog.dismiss();
        }
    }

    public void startControlViewTimer() {
        // One-shot hide after 5000 ms. Each restart cancels the previous one, so every interaction
        // pushes the hide back.
        cancelControlViewTimer();
        controlViewTimer = new Timer();
        controlViewTimerTask = new ControlViewTimerTask(this);
        controlViewTimer.schedule(controlViewTimerTask, 5000);
    }

    /**
     * Factories used by init and the show*Dialog methods; overriding them swaps the
     * implementations. All three dialogs share one theme.
     */
    public RenderContainerView newRenderContainerView() {
        return new RenderContainerView(getContext());
    }

    public SeekDialog newSeekDialogInstance() {
        return new SeekDialog(getContext(), R.style.volume_brightness_theme);
    }

    public VolumeDialog newVolumeDialogInstance() {
        return new VolumeDialog(getContext(), R.style.volume_brightness_theme);
    }

    public BrightnessDialog newBrightnessDialogInstance() {
        return new BrightnessDialog(getContext(), R.style.volume_brightness_theme);
    }

    public void hideControlView() {
    }

    public void toggleControlView() {
    }

    public void setProgressTextWithTouch(int progress) {
        if (currentTimeText != null) {
            // Shows the drag target time rather than the playing position.
            currentTimeText.setText(ScreenUtils.formatDuration(newVideoPosition));
        }
        seekBar.setProgress(progress);
    }

    public boolean isLive() {
        // Also true when no player is attached, since getDuration then returns 0.
        return getDuration() <= 0;
    }

    public RenderContainerView getRenderContainerView() {
        return renderContainerView;
    }

    public RenderContainerView getRenderContainerViewOffParent() {

        // The container is detached from the surface container first, so the caller can add it to
        // another parent.
        ViewParent viewParent = renderContainerView.getParent();
        if(viewParent instanceof ViewGroup){
            ((ViewGroup) viewParent).removeView(renderContainerView);
        }

        RenderContainerView _renderContainerView = this.renderContainerView;

        // Hands the render container, with its player, to the caller. Afterwards getPlayer returns
        // null, so later calls that use the render container will fail until addRenderContainer
        // is called again.
        this.renderContainerView = null;

        return _renderContainerView;
    }

    public AbstractVideoPlayer getPlayer() {
        // Null when no render container is attached.
        return renderContainerView == null ? null : renderContainerView.getPlayer();
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setPlayerStatus(int state) {
        // Routes through onStateChange, so screen flags, listeners and icons update exactly as for
        // a player event.
        this.currentState = state;
        onStateChange(state);
    }

    /**
     * Runs on the UI thread via post. The weak reference means a queued runnable does not keep the
     * view alive, and it updates only while playing.
     */
    public static class ProgressUpdateRunnable implements Runnable {
        public WeakReference<BaseVideoView> viewRef;

        public ProgressUpdateRunnable(BaseVideoView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            BaseVideoView view = viewRef.get();
            if (view != null && view.isPlayStatus()) {
                view.setProgressAndText();
            }
        }
    }

    /**
     * Runs on the Timer's background thread, so it only posts UI work back to the view instead of
     * touching widgets directly.
     */
    public static class ProgressTimerTask extends TimerTask {
        public WeakReference<BaseVideoView> viewRef;

        public ProgressTimerTask(BaseVideoView view) {
            viewRef = new WeakReference<>(view);
        }


        @Override
        public void run() {
            BaseVideoView view = viewRef.get();
            if (view != null) {
                view.post(new ProgressUpdateRunnable(view));
            }
        }
    }

    /**
     * Same posting pattern as ProgressTimerTask, used for the single delayed hide.
     */
    public static class ControlViewTimerTask extends TimerTask {
        public WeakReference<BaseVideoView> viewRef;

        public ControlViewTimerTask(BaseVideoView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            BaseVideoView view = viewRef.get();
            if (view != null) {
                view.post(new ControlHideRunnable(view));
            }
        }
    }

    public static class ControlHideRunnable implements Runnable {
        public final WeakReference<BaseVideoView> viewRef;


        public ControlHideRunnable(BaseVideoView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            BaseVideoView view = viewRef.get();
            if (view != null) {
                // The page container is locked before the controls are hidden; both methods are
                // empty in this class.
                view.lockPageContainer();
                view.hideControlView();
            }
        }
    }

}
