/*
 * Holds the source and listener settings for one AbstractVideoPlayer and applies them to it. init
 * gets a player, which is the one carried in the VideoOptions if there is one and otherwise a new
 * ExoMediaPlayer. It then attaches the listeners and options, opens the source paused and prepares
 * the player. Until a player exists, the source setters only store values; after that, each setter
 * reapplies the source at once. applySource picks one source by priority, so setMediaInfo clears
 * the higher-priority fields before it sets a new one.
 */
package media.control;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.RawRes;

import com.cydanix.AppUtils;
import com.cydanix.media.base.AbstractVideoPlayer;
import com.cydanix.media.base.VideoOptions;
import com.cydanix.media.model.MediaInfo;

import java.io.IOException;
import java.util.Map;

import app.exoplayer.ExoMediaPlayer;
import media.listener.PlaybackListener;
import media.listener.StateChangeListener;

public class MediaController  {

    /**
     * Null until init runs; pause, reset and the source setters check it before using it.
     */
    public AbstractVideoPlayer player;

    public StateChangeListener stateListener;
    public PlaybackListener playbackListener;
    public Context context;
    @RawRes
    public int rawResId;
    public String filePath;

    public String uri;
    public String mediaId;
    public Map<String, String> headers;
    /**
     * If these options carry a player, createPlayer returns that instance instead of building a
     * new one.
     */
    public VideoOptions playerHolder;
    /**
     * -1 marks an unset clip bound; hasValidClip needs both bounds set, with start no greater than
     * end.
     */
    public Long startPosition = -1L;
    public Long endPosition = -1L;



    public MediaController(){
    }
    /**
     * 初始化播放器
     * 创建播放器实例 player，设置监听器和数据源后 prepare
     */
    public void init(Context context) {
        // The listeners and options are attached before the source is opened, and prepare runs
        // last, after openDataSource and pause.
        player = createPlayer(context);
        applyListeners();
        applySource();
        player.prepare();
    }

    public final void applyListeners() {
        player.setStateChangeListener(stateListener);
        player.setEventListener(playbackListener);
        player.setOptions(playerHolder);
    }


    public final void applySource(){
        boolean clipValid = hasValidClip();
        // The order is asset path, then raw id, then valid clip, then plain URI with headers; a
        // non-null filePath takes precedence over every other source.
        if (filePath != null) {
            player.setAssetPath(filePath);
        } else if (rawResId != 0) {
            player.setRawResId(rawResId);
        } else if (clipValid) {
            player.setDataSourceWithRange(uri,startPosition,endPosition);
        } else {
            player.setDataSourceWithHeaders(this.uri,headers);
        }
        try {
            player.openDataSource();
            player.pause();// 只获取信息 不播放
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public final boolean hasValidClip() {
        // A null or empty uri makes the clip invalid, whatever the bounds are.
        return !TextUtils.isEmpty(this.uri)
                && startPosition != -1L
                && endPosition != -1L
                && startPosition <= endPosition;

    }
    public AbstractVideoPlayer createPlayer(Context context) {
        if (playerHolder != null && playerHolder.player != null) {
            return playerHolder.player;
        }
        return new ExoMediaPlayer(context);
    }
    //---------------------api-------------------
    public void pause() {
        if (player != null){
            player.pause();
        }

    }
    public void reset() {
        if (player != null){
            // Clears only the clip bounds, here and on the player; the URI, path and raw id stay,
            // and nothing is cleared if no player exists yet.
            startPosition = -1L;
            endPosition = -1L;
            player.clearPositions();
        }
    }

    /**
     * 使用应用 Context 初始化播放器
     */
    public void initDefault() {
        // Uses the application Context from AppUtils, not an activity Context.
        this.context = AppUtils.getApp();
        init(this.context);
    }

    public void setRawResId(@RawRes int resId) {
        this.rawResId = resId;
        // Before init, only the field is stored, and init applies it later.
        if (player != null){
            applySource();
        }
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        if (player != null){
            applySource();
        }
    }
    public void setUri(String uri){
        this.uri = uri;
        if (player != null){
            applySource();
        }
    }
    public final void setClip(String uri, Long startPosition, Long endPosition){
        this.uri = uri;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        if (player != null){
            applySource();
        }
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        if(mediaInfo == null){
            return;
        }
        // Reset clears the clip so that a non-clip media item does not fall into the range branch.
        // filePath and rawResId are cleared as well so that they do not hide a later URI.
        this.reset();
        this.filePath = null;
        this.rawResId = 0;
        int fileType = mediaInfo.fileType;
        if(fileType == 0){
            setUri(mediaInfo.path);
        }else if(fileType == 1){
            // 本地文件
            setUri("file://"+mediaInfo.path);
        }else if(fileType == 2){
            // raw 资源 id
            setRawResId(Integer.parseInt(mediaInfo.path));
        }else if(fileType == 3){
            setFilePath(mediaInfo.path);
        }else if(fileType == 4){
            // 带起止时间的片段
            setClip(mediaInfo.path,mediaInfo.startMillisecond,mediaInfo.endMillisecond);
        }else {
            setUri(mediaInfo.path);
        }
        // mediaId is set only after the source has been applied; a null mediaInfo leaves it
        // unchanged.
        this.mediaId = mediaInfo.id;
    }

    public void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }
    public void setPlayerHolder(VideoOptions playerHolder) {
        // A null argument is ignored, so earlier options cannot be cleared through this method.
        if (playerHolder != null) {
            this.playerHolder = playerHolder;
        }
    }

    public void resume() {
        startPlayback();
    }
    /**
     * 播放器可用时重新设置监听器并播放，否则重新初始化
     */
    public final void startPlayback() {
        // A missing player counts as state 0, which sends playback down the reinitialising branch.
        int currentState = player == null ? 0 :player.getState();
        new StringBuilder().append("startAudio currentState  = ").append(currentState);
        // 0: 空闲, -1: 出错
        if (currentState!=0 && currentState!=-1){
            applyListeners();
            // The listeners are attached again before play, so any set with setPlaybackListener
            // since init reach the player.
            player.play();
        }else {
            // The old player (one that failed, say) is released first, unless the options hand it
            // back as the new one. This builds a new player with the application Context and
            // prepares it, but it does not call play.
            if (player != null && (playerHolder == null || playerHolder.player != player)) {
                player.release();
            }
            initDefault();
        }
    }
}
