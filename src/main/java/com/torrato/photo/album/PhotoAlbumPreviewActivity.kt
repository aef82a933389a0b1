package com.torrato.photo.album

import app.core.album.photo.manager.PhotoAlbumListener
import app.core.album.photo.manager.PhotoAlbumManager
import lib.common.base.util.release.ActivityReleaser
import lib.common.selector.album.OrientationCompat
import lib.common.selector.album.drag.OnDragCloseListener
import statusbar.StatusBarHelper

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.MediaController
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2

import com.luck.picture.lib.entity.LocalMedia
import com.torrato.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.torrato.core.uikit.selector.R
import com.torrato.core.uikit.selector.databinding.YdPhotoAlbumPreviewBinding
import com.torrato.photo.album.adapter.PaPreviewAdapter

/**
 * Full-screen pager preview for the album's media. Page, selection and submit state live in the
 * PhotoAlbumManager singleton and are read back on each refresh. This activity itself holds only
 * the views and path of the one video that is playing.
 */
internal class PhotoAlbumPreviewActivity : AppCompatActivity(), MediaPlayer.OnCompletionListener,
    MediaPlayer.OnPreparedListener, OnDragCloseListener, PhotoAlbumListener {

    /**
     * Read once when the instance is constructed. It is updated on every valid page selection, and
     * initView uses it as the page to open on.
     */
    private var currentPosition = PhotoAlbumManager.getInstance().currentIndex()


    private lateinit var viewBinding: YdPhotoAlbumPreviewBinding
    private lateinit var paPreviewAdapter: PaPreviewAdapter


    private var videoView: VideoView? = null
    private var ivPlay: ImageView? = null
    private var photoView: ImageView? = null
    private var media:LocalMedia? = null
    private var videoPath :String? = null
    /**
     * -1 means there is no paused playback position to restore. onResume checks for a non-negative
     * value.
     */
    private var positionWhenPaused = -1

    init {
        AsmActivityHelper.recordAtConstructor(this)
    }

    /**
     * Uses viewBinding and paPreviewAdapter, so it must run after onCreate has assigned both
     * lateinit fields.
     */
    private fun initView() {
        viewBinding.dragLayout.setOnDragCloseListener(this)

        // 获取传递过来的原始图片位置信息  
        val extraFromX = intent.getIntExtra("fromX", 0)
        // Each missing extra defaults to 0, so an intent without them gives the drag layout a
        // zero-sized origin rectangle.
        val extraFromY = intent.getIntExtra("fromY", 0)
        val extraFromWidth = intent.getIntExtra("fromWidth", 0)
        val extraFromHeight = intent.getIntExtra("fromHeight", 0)

        viewBinding.dragLayout.setupFromImageView(
            extraFromX, extraFromY, extraFromWidth, extraFromHeight, viewBinding.previewPager
        )
        // 将 Activity 转为透明
        translucentActivity(this)

        // 不显示标题时隐藏标题文字
        if (!PhotoAlbumManager.getInstance().isShowTitle()) {
            viewBinding.pictureTitle.visibility = View.GONE
        }

        viewBinding.pictureLeftBack.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.photo_album_zoom_in, R.anim.photo_album_zoom_out)
        }

        // Keeps one page on each side of the current one attached, so neighbouring previews are
        // already bound when swiped in.
        viewBinding.previewPager.offscreenPageLimit = 1
        viewBinding.previewPager.adapter = paPreviewAdapter
        viewBinding.previewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                // Callbacks for positions the adapter reports as invalid are dropped before they
                // reach the adapter.
                if (!paPreviewAdapter.isValidPosition(position)) {
                    return
                }
                paPreviewAdapter.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                if (!paPreviewAdapter.isValidPosition(position)) {
                    return
                }
                // The order matters. The position is stored, then the adapter is told about the
                // new page, then the labels are refreshed. stopVideo runs last so that a video
                // started on the page just left stops and its cover and play icon come back.
                currentPosition = position
                paPreviewAdapter.onPreviewSelected(position)

                updateUI()
                stopVideo()
            }
        })

        // Fills the labels once before any page callback fires. updateUI reads the index from the
        // manager, not from currentPosition.
        updateUI()

        // Passing false jumps straight to the start page without animating through the pages
        // before it.
        viewBinding.previewPager.setCurrentItem(currentPosition, false)

        viewBinding.tvSelectDesc.setOnClickListener { toggleSelect() }
        viewBinding.flSelect.setOnClickListener { toggleSelect() }
        viewBinding.vSelect.setOnClickListener { toggleSelect() }
        viewBinding.tvNext.setOnClickListener { PhotoAlbumManager.getInstance().submit() }

        // Registered here and removed in onDestroy, so callbacks stop once the activity is
        // destroyed.
        PhotoAlbumManager.getInstance().addListener(this)
    }

    /**
     * Clearing videoPath also stops onStart from reloading this video after the activity returns
     * to the foreground.
     */
    private fun stopVideo(){
        videoView?.stopPlayback()
        videoPath = null
        ivPlay?.visibility= View.VISIBLE
        photoView?.visibility= View.VISIBLE
    }

    /**
     * The manager changes the selection of its current media, and the labels are then redrawn from
     * its new state.
     */
    private fun toggleSelect() {
        PhotoAlbumManager.getInstance().toggleCurrentSelect()
        updateUI()
    }

    @SuppressLint("DiscouragedPrivateApi")
    private fun translucentActivity(activity: Activity) {
        try {
            activity.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            activity.window.decorView.background = null
            val getActivityOptions = Activity::class.java.getDeclaredMethod("getActivityOptions")
            getActivityOptions.isAccessible = true
            val options = getActivityOptions.invoke(activity)
            var classes: Class<*>? = null
            for (clazz in Activity::class.java.declaredClasses) {
                if (clazz.simpleName.contains("TranslucentConversionListener")) classes = clazz
            }
            val convertToTranslucent = Activity::class.java.getDeclaredMethod(
                "convertToTranslucent", classes, ActivityOptions::class.java
            )
            convertToTranslucent.isAccessible = true
            convertToTranslucent.invoke(activity, null, options)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateUI() {
        // Shows a 1-based position over the preview count. For example, index 2 of 5 items shows
        // "3/5".
        viewBinding.pictureTitle.text = "${PhotoAlbumManager.getInstance().currentIndex() + 1}/${PhotoAlbumManager.getInstance().previewList().size}"

        // The last step shows the complete label and other steps show the next label. The selected
        // count is appended only when it is above zero, so 3 selected gives "label(3)" and 0
        // selected gives the bare label.
        if (PhotoAlbumManager.getInstance().isLastStep()) {
            viewBinding.tvNext.text = getString(R.string.yd_pa_complete)
            val size = PhotoAlbumManager.getInstance().selectedList().size
            if (size > 0) {
                viewBinding.tvNext.text = getString(R.string.yd_pa_complete) + "(" + size + ")"
            }
        } else {
            viewBinding.tvNext.text = getString(R.string.yd_pa_next)
            val size = PhotoAlbumManager.getInstance().selectedList().size
            if (size > 0) {
                viewBinding.tvNext.text = getString(R.string.yd_pa_next) + "(" + size + ")"
            }
        }

        val media = PhotoAlbumManager.getInstance().currentMedia()
        if (null != media) {
            if (PhotoAlbumManager.getInstance().isSelected(media)) {
                viewBinding.tvSelect.background = ContextCompat.getDrawable(
                    applicationContext, R.drawable.yd_pa_tv_select_bg
                )
                // The badge shows the media's 1-based order in the selection. For example,
                // indexOfSelected returning 0 shows "1".
                viewBinding.tvSelect.text = (PhotoAlbumManager.getInstance().indexOfSelected(media) + 1).toString()
                viewBinding.tvSelectDesc.text = getString(R.string.yd_pa_has_select)

            } else {
                viewBinding.tvSelect.background = null
                viewBinding.tvSelect.text = ""
                viewBinding.tvSelectDesc.text = getString(R.string.yd_pa_un_select)
            }
        }

        // INVISIBLE rather than GONE keeps the bottom bar's layout space when selection is
        // disabled.
        val visible = if (PhotoAlbumManager.getInstance().isSelectable()) View.VISIBLE else View.INVISIBLE
        viewBinding.tvSelectDesc.visibility = visible
        viewBinding.flSelect.visibility = visible
        viewBinding.tvNext.visibility = visible
    }

    /**
     * Closes with the same zoom animations as the back button in the title bar.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.photo_album_zoom_in, R.anim.photo_album_zoom_out)
    }

    override fun onCloseAnimationStart() {
    }

    /**
     * The drag layout has already animated the content away, so the system transition is switched
     * off.
     */
    override fun onCloseAnimationEnd() {
        finish()
        // 回调不带动画
        overridePendingTransition(0, 0)
    }

    override fun onRollBackToNormalAnimationEnd() {}

    /**
     * Always returns false, whatever state the preview is in.
     */
    override fun contentViewNeedTouchEvent(): Boolean {
        return false
    }

    /**
     * Only the play icon returns. The cover image stays hidden until stopVideo runs.
     */
    override fun onCompletion(player: MediaPlayer?) {
        ivPlay?.visibility= View.VISIBLE
    }

    override fun onPause() {
        // With no video attached this stores 0. onResume then calls seekTo on a null view, which
        // does nothing.
        positionWhenPaused = videoView?.currentPosition ?: 0
        videoView?.stopPlayback()
        super.onPause()
        AsmActivityHelper.recordAtOnPause(this)
    }

    override fun onResume() {
        // onStart runs before onResume, so the seek applies to the stream that onStart has just
        // reloaded and started.
        if (positionWhenPaused >= 0) {
            videoView?.seekTo(positionWhenPaused)
            positionWhenPaused = -1
        }
        super.onResume()
        AsmActivityHelper.recordAtOnResume(this)
    }

    override fun onStart() {
        // A non-blank videoPath means a video was playing and was not stopped by a page change, so
        // it is reloaded from the start here. onResume then restores the saved position.
        if (!videoPath.isNullOrBlank()) {
            videoView?.setVideoPath(videoPath)
            videoView?.start()
        }
        super.onStart()
    }

    /**
     * Keeps references to the current page's views so that pause, resume, page change and
     * completion can control them. The activity becomes the player's completion and prepared
     * listener, and the cover and play icon are hidden while the video plays.
     */
    override fun onStartPlayVideo(
        videoView: VideoView,
        ivPlay:ImageView,
        photoView: ImageView,
        media: LocalMedia
    ) {
        this.videoView = videoView
        this.ivPlay = ivPlay
        this.photoView = photoView
        this.media = media
        videoView.setOnCompletionListener(this)
        videoView.setOnPreparedListener(this)
        videoView.setMediaController(MediaController(this))

        this.videoPath = media.path
        videoView.setVideoPath(videoPath)
        videoView.start()

        ivPlay.visibility = View.INVISIBLE
        photoView.visibility = View.INVISIBLE
    }

    override fun onPrepared(mp: MediaPlayer?) {
        // When the first frame renders, the VideoView's background is made transparent so the
        // frame shows through. Returning true marks that event as handled, and other info codes
        // are left unhandled.
        mp?.setOnInfoListener { player, what, _ ->
            when(what){
                MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START->{
                    videoView?.setBackgroundColor(Color.TRANSPARENT)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * On API 26 exactly, every orientation request is ignored. All other levels pass it to the
     * superclass.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Android 8.0 上不设置方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
        } else {
            super.setRequestedOrientation(requestedOrientation)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate, on the same API level where setRequestedOrientation is
        // ignored.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            OrientationCompat.fixOrientation(this)
        }
        // A window feature must be requested before any content is added, and the AppCompat
        // delegate sets its decor as content in super.onCreate, so this call comes first.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)

        viewBinding = YdPhotoAlbumPreviewBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // 设置 activity 转场的共享元素
        ViewCompat.setTransitionName(viewBinding.previewPager, "PhotoAlbum")
        // Created before initView, which attaches it to the pager.
        paPreviewAdapter = PaPreviewAdapter()
        initView()
        // 设置黑色
        StatusBarHelper.setColor(this,resources.getColor(R.color.black),255)
        StatusBarHelper.applyStyle(this)
        AsmActivityHelper.recordAtOnCreate(this)
    }


    /**
     * The title bar's visibility alone decides the toggle, and the check panel is set to match it,
     * so the two always show or hide together.
     */
    internal fun togglePanel(){
        if(viewBinding.flTitleBar.visibility == View.VISIBLE){
            viewBinding.flTitleBar.visibility = View.GONE
            viewBinding.llCheck.visibility = View.GONE
        }else{
            viewBinding.flTitleBar.visibility = View.VISIBLE
            viewBinding.llCheck.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityReleaser.release(this)
        // Unregisters the listener added in initView. The video views are then released so they
        // are not held past destroy.
        PhotoAlbumManager.getInstance().removeListener(this)
        videoView = null
        ivPlay = null
        AsmActivityHelper.recordAtOnDestroy(this)
    }

    /**
     * Closes with the same zoom animations as a back press.
     */
    override fun onPhotoAlbumFinish() {
        finish()
        overridePendingTransition(R.anim.photo_album_zoom_in, R.anim.photo_album_zoom_out)
    }
}
