/*
 * Builds the full-screen pages of the media preview, one page for each entry of the manager's
 * preview list. Each page shows either a video with a play button, a scalable photo or, for long
 * non-GIF images, a subsampling view. A bitmap loaded at no more than screen width feeds both
 * image views. Taps on either image view toggle the host activity's panel, and the play button
 * hands all three views to the manager.
 */
package com.torrato.photo.album.adapter

import app.image.GlideImageLoader as ImageLoader
import app.util3.AppContext
import app.core.album.photo.manager.PhotoAlbumManager
import display.screen.ScreenUtils
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.photoview.PhotoView
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.torrato.core.uikit.selector.R
import com.torrato.photo.album.PhotoAlbumPreviewActivity

class PaPreviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ViewHolder(val context: Context, val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val videoView: VideoView = rootView.findViewById(R.id.video_view)!!
        val photoView: PhotoView = rootView.findViewById(R.id.photo_view)!!
        val longImgView: SubsamplingScaleImageView = rootView.findViewById(R.id.long_img_view)!!
        val playView: ImageView = rootView.findViewById(R.id.iv_play)!!
    }

    /**
     * The list reference is taken once when the adapter is built; item count and every position
     * index into it.
     */
    val medias = PhotoAlbumManager.getInstance().previewList()

    /**
     * This is the screen width in pixels, used below as the widest bitmap that is requested.
     */
    private val maxImageWidth = ScreenUtils.getScreenWidth(AppContext.getAppContext())

    private fun showLongImage(bitmap: Bitmap?, view: SubsamplingScaleImageView) {
        // A null bitmap leaves the long-image view as it was.
        bitmap ?: return
        view.run {
            //长图预览
            setQuickScaleEnabled(true)
            setZoomEnabled(true)
            setPanEnabled(true)
            setDoubleTapZoomDuration(100)
            setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
            setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER)
            setImage(ImageSource.cachedBitmap(bitmap), ImageViewState(0F, PointF(0F, 0F), 0))
        }
    }

    fun onPageScrolled(position: Int, positionOffset: Float,  positionOffsetPixels: Int) {
        //当前页滑动了
    }

    /**
     * Bounds check for callers, since getMedia and onPreviewSelected index the list directly: with
     * 5 items, 0 to 4 pass and 5 fails.
     */
    fun isValidPosition(position: Int): Boolean {
        return position in 0 until medias.size
    }

    fun getMedia(position: Int): LocalMedia {
        return medias[position]
    }

    /**
     * Reports the current page to the manager with the two-argument previewMedia, without a folder
     * index.
     */
    fun onPreviewSelected(position: Int) {
        PhotoAlbumManager.getInstance().previewMedia(position, medias[position])
    }

    private fun togglePanel(holder: ViewHolder) {
        (holder.context as? PhotoAlbumPreviewActivity)?.togglePanel()
    }

    override fun getItemCount(): Int {
        return medias.size
    }

    override fun onBindViewHolder(rvHolder: RecyclerView.ViewHolder, position: Int) {
        val media = getMedia(position)
        rvHolder as ViewHolder
        //video
        val pictureType = media.mimeType
        // Video is detected by the mime prefix alone; video pages still use the image views below
        // for their picture.
        if (pictureType.startsWith("video")) {
            rvHolder.playView.visibility = View.VISIBLE
            rvHolder.videoView.visibility = View.VISIBLE
            rvHolder.longImgView.visibility = View.GONE
            rvHolder.videoView.setBackgroundColor(Color.BLACK)
        } else {
            rvHolder.playView.visibility = View.GONE
            rvHolder.videoView.visibility = View.GONE
        }
        //picture
        val path = if (media.isCut && !media.isCompressed) {
            media.cutPath
        } else if (media.isCompressed || media.isCut && media.isCompressed) {
            media.compressPath
        } else {
            media.path
        }
        val isGif = PictureMimeType.isGif(pictureType)
        val isLongImg = MediaUtils.isLongImg(media)
        // GIFs always stay in the photo view even when long, because the subsampling view is only
        // given a still bitmap.
        rvHolder.photoView.visibility = if (isLongImg && !isGif) View.GONE else View.VISIBLE
        rvHolder.longImgView.visibility = if (isLongImg && !isGif) View.VISIBLE else View.GONE
        //load
        if (isGif && !media.isCompressed) {
            //gif
            ImageLoader.loadUrlWithOptions(rvHolder.photoView, path)
        } else {

            // Width is capped at screen width: a 4000 px image on a 1080 px screen is requested at
            // 1080, and an 800 px image stays at 800.
            val width = if (media.width <= maxImageWidth) media.width else maxImageWidth
            ImageLoader.customLoad2(rvHolder.context, path, width) {
                if (isLongImg) {
                    //long img
                    showLongImage(it, rvHolder.longImgView)
                } else {
                    //normal img
                    rvHolder.photoView.setImageBitmap(it)
                }
            }
        }

        //photo click
        rvHolder.photoView.setOnViewTapListener { _, _, _ ->
            togglePanel(rvHolder)
        }
        //long img click
        rvHolder.longImgView.setOnClickListener {
            // The long-image view uses a plain click listener, because it has no tap callback like
            // the photo view.
            togglePanel(rvHolder)
        }
        //video play click
        rvHolder.playView.setOnClickListener {
            // All three views are passed so the manager can switch between video and image for
            // this page.
            PhotoAlbumManager.getInstance().playVideo(rvHolder.videoView, rvHolder.playView, rvHolder.photoView, media)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = View.inflate(parent.context, R.layout.yd_pa_preview_item, null)
        // Match-parent params are set because the view is inflated without a parent, and
        // ViewPager2 requires every page to fill it.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        return ViewHolder(parent.context, view)
    }

}
