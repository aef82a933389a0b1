/*
 * Wraps a VideoView with a cover image, a loading indicator and a play button from
 * UikitViewVideoBinding, and drives them from the VideoView's callbacks. setUp stores the path,
 * shows the cover and registers the prepared, completion, error and info listeners. start and the
 * play button then load that stored path into the VideoView. In AUTO_PLAY mode playback restarts
 * after each completion. In NORMAL mode the play button and cover come back instead. setUp does
 * not change the view's own GONE visibility.
 */
package com.torrato.core.uikit.view

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.VideoView
import androidx.annotation.RequiresApi
import app.image.GlideImageLoader
import app.util3.ToastUtils
import com.torrato.base.media.util.MediaUtil
import com.torrato.core.uikit.databinding.UikitViewVideoBinding
import textutils.isNullLiteral

class UiKitVideoView @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0): RelativeLayout(context, attributes, defStyleAttr) {
    private val TAG: String = UiKitVideoView::class.java.simpleName

    /**
     * Non-null accessor; it throws if used before init has inflated the binding.
     */
    private val binding get() = _binding!!
    private var _binding: UikitViewVideoBinding? = null

    enum class Mode {
        AUTO_PLAY, NORMAL
    }

    private var videoPath: String? = null

    private var view: View? = null

    private var mHandler: Handler? = null
    private var listener: CustomVideoViewListener? = null
    /**
     * Reset by each setUp and set true in onPrepared, so a thumbnail that arrives late cannot
     * cover a video that is already playing.
     */
    private var hasVideoPrepared = false

    interface CustomVideoViewListener {
    }

    init {
        // Passing this with attach true puts the inflated layout directly inside this
        // RelativeLayout.
        _binding = UikitViewVideoBinding.inflate(LayoutInflater.from(context), this, true)
        visibility = View.GONE
        // Handler() binds to the looper of the constructing thread, so the delayed cover hide runs
        // there.
        mHandler = Handler()
    }

    fun getVideoView(): VideoView {
        return binding.videoView
    }

    fun setCustomVideoViewListener(listener: CustomVideoViewListener) {
    }

    fun destroy() {
        // After this, onPrepared posts no delayed cover hide, because postDelayed is called
        // through a null-safe reference.
        mHandler = null
        this.getVideoView().stopPlayback()
    }

    // 设置video 参数
    @RequiresApi
    fun setUp(videoPath: String, imageUrl: String?, mode: Mode) {
        // A path rejected by isNullLiteral returns before any state or listener changes.
        if (videoPath.isNullLiteral()){
            return
        }
        this.videoPath = videoPath
        hasVideoPrepared = false
        binding.loading.show()
        binding.imageBg.visibility = View.VISIBLE
        if (imageUrl != null && !imageUrl.isNullLiteral()){
            GlideImageLoader.load(binding.imageBg, imageUrl)
        }else{
            // The thumbnail callback may arrive after preparation; the hasVideoPrepared check
            // keeps it from replacing the cover once playback is ready.
            MediaUtil.getVideoThumbnail(videoPath) {
                it?.let {
                    if (!hasVideoPrepared){
                        binding.imageBg.setImageBitmap(it)
                    }
                }
            }
        }
        binding.videoView.visibility = View.VISIBLE
        if (mode == Mode.AUTO_PLAY) {
            start()
            binding.loading.show()
        }else{
            binding.iconPlay.visibility = View.VISIBLE
        }
        binding.videoView.apply {
            setOnPreparedListener {
                Log.i(TAG, "onPrepared: ")
                mHandler?.postDelayed({//播放开始后不是立刻就隐藏原始图片，停留了500ms，优化体验
                    binding.imageBg.setVisibility(View.GONE)
                }, 500)
                binding.loading.hide()
                binding.iconPlay.visibility = View.GONE
                hasVideoPrepared = true
            }
            setOnCompletionListener {
                Log.i(TAG, "onCompletion: ")
                // stopPlayback releases the player, so restarting in AUTO_PLAY goes through start
                // and loads the path again from the beginning.
                binding.videoView.stopPlayback()
                if (mode == Mode.AUTO_PLAY) {
                    this@UiKitVideoView.start()
                }else {
                    binding.iconPlay.visibility = View.VISIBLE
                    binding.imageBg.visibility = View.VISIBLE
                }
            }
            setOnErrorListener { mp, what, extra ->
                ToastUtils.showToastText("加载失败")
                // Returning false lets VideoView continue its own error handling after the toast.
                false
            }
            setOnInfoListener { mp, what, extra ->
                Log.i(TAG, "onInfo:  what ::" + what + "   extra::  " + extra)
                // Any info event hides the cover at once, without waiting for the 500 ms delayed
                // hide posted in onPrepared.
                binding.imageBg.visibility = View.GONE
                when (what) {
                    MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> binding.loading.hide()
                    MediaPlayer.MEDIA_INFO_BUFFERING_START -> binding.loading.show()
                }
                // Returning false reports the event as not handled.
                false
            }
        }

        binding.iconPlay.setOnClickListener {
            binding.loading.show()
            // Stopping first makes start reload the stored path, so the button always plays from
            // the beginning.
            stop()
            start()
        }
    }

    fun start() {
        // start relies on the path stored by setUp; before setUp it only shows the failure toast.
        if (videoPath.isNullLiteral()) {
            ToastUtils.showToastText("加载失败")
            return
        }
        binding.videoView.setVideoPath(videoPath)
        binding.videoView.start()
    }

    fun stop() {
        binding.videoView.stopPlayback()
    }
    companion object {
        private val ON_PREPARED_STATE = 0 //准备完成
        private val ON_COMPLETION_STATE = 1 //播放结束
        private val ON_ERROR_STATE = 2 //播放错误
        private val ON_INFO_STATE = 3 //其他信息
    }
}
