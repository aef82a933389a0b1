/*
 * Shows album media as a grid of cells and keeps it in step with the shared album manager, in one
 * of two modes fixed at construction: a browsing grid for one folder, or a strip of media that are
 * already selected. The adapter registers itself as the manager's listener when it is built.
 * Folder and selection callbacks then replace, reorder or redraw the bound list. Cell taps go back
 * to the manager, and a tap on a picture also starts the preview screen with the cell's on-screen
 * bounds. The mode decides the item layout, which overlay controls show and which click handlers
 * are attached.
 */
package com.torrato.photo.album.adapter

import app.image.GlideImageLoader as ImageLoader
import app.core.album.photo.listener.MediaSelectionListener
import app.core.album.photo.manager.PhotoAlbumListener
import app.core.album.photo.manager.PhotoAlbumManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import com.luck.picture.lib.tools.DateUtils
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener
import com.torrato.core.uikit.selector.R
import com.torrato.photo.album.PhotoAlbumPreviewActivity

/**
 * When activity is null, a picture tap still tells the manager about the media but no preview
 * screen is started; folderIndex only has to match the index given in folder callbacks for a new
 * list to be bound.
 */
class PaGridAdapter(
    var activity: Activity?,
    var recyclerView: RecyclerView,
    var folderIndex: Int,
    var selectMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PhotoAlbumListener, MediaSelectionListener {

    /**
     * Both item layouts are used with this one holder, so each must contain all eight ids; a
     * missing id makes the !! throw when the holder is created.
     */
    class ViewHolder(val context: Context, val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val pictureView: ImageView = rootView.findViewById(R.id.iv_picture)!!
        val deleteView: ImageView = rootView.findViewById(R.id.iv_delete)!!
        val selectLayout: FrameLayout = rootView.findViewById(R.id.fl_select)!!
        val selectText: TextView = rootView.findViewById(R.id.tv_select)!!
        val videoPlayView: ImageView = rootView.findViewById(R.id.iv_video_play)!!
        val durationText: TextView = rootView.findViewById(R.id.tv_duration)!!
        val maskView: ImageView = rootView.findViewById(R.id.iv_mask)!!
        val selectView: View = rootView.findViewById(R.id.v_select)!!
    }

    init {
        //注册监听
        PhotoAlbumManager.getInstance().addListener(this)
    }

    /**
     * Replaced wholesale through bindData and reordered when selected media move, so positions
     * passed to listeners index this list as last bound.
     */
    private val medias: MutableList<LocalMedia> = ArrayList()

    /**
     * Only forwards the swap to the manager; the local list is reordered later in
     * onMediaSelectedPositionChanged, not here.
     */
    override fun onMediaSwapped(fromPosition: Int, toPosition: Int) {
        //选中顺序变化监听
        PhotoAlbumManager.getInstance().swapMedia(fromPosition, toPosition)
    }

    fun getMedia(position: Int): LocalMedia {
        return medias[position]
    }

    /**
     * In select mode the position indexes the selected list and goes to selectAt; in grid mode the
     * preview flag is cleared and the position is sent together with this adapter's folderIndex.
     */
    fun openPreview(context: Context, media: LocalMedia, position: Int, view: View) {
        if (selectMode) {
            PhotoAlbumManager.getInstance().selectAt(position, media)
        } else {
            PhotoAlbumManager.getInstance().setPreviewOpen(false)
            PhotoAlbumManager.getInstance().previewMedia(position, media, folderIndex)
        }

        //记录跳转起始坐标
        val loc = IntArray(2)
        recyclerView.getLocationOnScreen(loc)
        // fromX is an absolute screen X, but fromY is measured from the top of the RecyclerView;
        // for example, a list at screen y 200 and a cell at (360, 650) give fromX 360 and fromY
        // 450.
        val screenY = loc[1]

        view.getLocationOnScreen(loc)
        val fromX = loc[0]
        val fromY = loc[1] - screenY
        val fromWidth = view.width
        val fromHeight = view.height

        val intent = Intent(context, PhotoAlbumPreviewActivity::class.java)
        intent.putExtra("fromX", fromX)
        intent.putExtra("fromY", fromY)
        intent.putExtra("fromWidth", fromWidth)
        intent.putExtra("fromHeight", fromHeight)
        if (activity != null) {
            // From API 21 the launch goes through ContextCompat with the passed context and an
            // empty options bundle; older versions start it straight from the activity, and both
            // paths then apply the zoom transition.
            if (Build.VERSION.SDK_INT >= 21) {
                ContextCompat.startActivity(context, intent, Bundle())
            } else {
                activity?.startActivity(intent)
            }
            activity?.overridePendingTransition(R.anim.photo_album_zoom_in, R.anim.photo_album_zoom_out)
        }
    }

    fun notifyMediaClicked(media: LocalMedia) {
        PhotoAlbumManager.getInstance().mediaClicked(media)
    }

    /**
     * 绑定媒体数据
     * @param medias 媒体列表
     */
    fun bindData(medias: List<LocalMedia>) {
        // Clears and refills rather than diffing, so every row is rebound and the item count may
        // change freely.
        this.medias.clear()
        this.medias.addAll(medias)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return medias.size
    }

    override fun onBindViewHolder(rvHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast always succeeds because onCreateViewHolder only creates this holder type.
        rvHolder as ViewHolder

        val media = getMedia(position)
        val context = rvHolder.context
        //设置共享元素动画的名称
        ViewCompat.setTransitionName(rvHolder.pictureView, "PhotoAlbum$position")
        //image
        ImageLoader.loadUrlWithOptions(rvHolder.pictureView, media.path, R.drawable.image_placeholder)
        //select
        rvHolder.deleteView.visibility = if (selectMode) View.VISIBLE else View.GONE
        // The delete icon and the select box never show together: select mode shows only the
        // delete icon, and grid mode shows only the box.
        rvHolder.selectLayout.visibility = if (selectMode) View.GONE else View.VISIBLE

        val manager = PhotoAlbumManager.getInstance()
        val isSelected = manager.isSelected(media)
        if (!selectMode) {
            if (isSelected) {
                // The badge shows the 1-based selection order, so the media at index 0 of the
                // selected list shows "1".
                rvHolder.selectText.text = "${manager.indexOfSelected(media) + 1}"
            } else {
                rvHolder.selectText.text = ""
            }
            // The badge background is set only for selected media and cleared otherwise, so a
            // recycled cell does not keep an old highlight.
            rvHolder.selectText.background =
                if (isSelected) ContextCompat.getDrawable(context, R.drawable.yd_pa_tv_select_bg) else null
        }
        //video play (type 2 = video)
        val isVideo = PictureMimeType.getMimeType(media.mimeType)
        // The play icon appears only in grid mode, while the duration label below shows for videos
        // in both modes.
        if (!selectMode && isVideo == 2) {
            rvHolder.videoPlayView.visibility = View.VISIBLE
        } else {
            rvHolder.videoPlayView.visibility = View.GONE
        }
        //duration
        if (isVideo == 2) {
            rvHolder.durationText.visibility = View.VISIBLE
            rvHolder.durationText.text = DateUtils.formatDurationTime(media.duration)
        } else {
            rvHolder.durationText.visibility = View.GONE
        }
        //mask
        rvHolder.maskView.visibility = if (manager.isLocked(media)) View.GONE else View.VISIBLE
        //click
        rvHolder.pictureView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Passes the whole cell view, whose size and screen position become the start
                // point of the preview animation. The position is read at click time, since a move
                // in the selected grid shifts rows without rebinding them.
                val clicked = rvHolder.bindingAdapterPosition
                // A holder that is being removed or has not yet been laid out has no adapter
                // position, so the tap is dropped rather than passing -1.
                if (clicked == RecyclerView.NO_POSITION) return
                onItemClick(this@PaGridAdapter, context, media, clicked, rvHolder.rootView)
            }
        })

        // Each adapter instance keeps one mode, so its holders only ever receive the listeners for
        // that mode.
        if(selectMode){
            rvHolder.deleteView.setOnClickListener {
                onMaskClick(media, it)
            }
        } else {
            rvHolder.selectLayout.setOnClickListener {
                onSelectBoxClick(this@PaGridAdapter, media, it)
            }
            rvHolder.selectText.setOnClickListener {
                onSelectTextClick(this@PaGridAdapter, media, it)
            }
            rvHolder.selectView.setOnClickListener {
                onDeleteClick(this@PaGridAdapter, media, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout is chosen by mode and is inflated without a parent, so layout attributes on
        // the XML root are not applied.
        val layoutId = if (!selectMode) R.layout.yd_photo_album_grid_item else R.layout.yd_photo_album_grid_selected_item
        val view = View.inflate(parent.context, layoutId, null)
        return ViewHolder(parent.context, view)
    }

    override fun onPhotoAlbumFinish() {
        //相册浏览完毕
    }

    /**
     * Only the grid-mode adapter for the matching folder takes the new list; a null list leaves
     * the current data in place.
     */
    override fun onFolderSelected(folderIndex: Int, folderName: String?, medias: List<LocalMedia>?) {
        //文件夹切换了
        if (selectMode) return
        if (folderIndex != this.folderIndex) return
        medias?.let { bindData(it) }
    }

    override fun onBindFolders(type: Int, folders: List<LocalMediaFolder>?) {
        //生成新的文件夹列表
    }

    /**
     * Select mode rebinds from the manager's selected list because the count changed; grid mode
     * only redraws so the order badges are renumbered.
     */
    override fun onMediaSelected(media: LocalMedia) {
        //媒体被选中
        if(selectMode){
            bindData(PhotoAlbumManager.getInstance().selectedList())
        }
        notifyDataSetChanged()
    }

    override fun onMediaUnSelected(media: LocalMedia) {
        //媒体被取消选中
        if(selectMode){
            bindData(PhotoAlbumManager.getInstance().selectedList())
        }
        notifyDataSetChanged()
    }

    /**
     * In select mode one entry is moved in place: for [A, B, C] moved from 0 to 2, removeAt gives
     * [B, C] and add gives [B, C, A], and notifyItemMoved animates it. Grid mode redraws
     * everything because every badge number may change.
     */
    override fun onMediaSelectedPositionChanged(media: LocalMedia, fromPos: Int, toPos: Int) {
        //已选中媒体的顺序改变了
        if(selectMode){
            medias.add(toPos, medias.removeAt(fromPos))
            notifyItemMoved(fromPos, toPos)
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * Click handlers for the cell controls: the select box, the badge text and the select overlay
     * all report the same media click to the manager, while the delete icon in select mode goes to
     * clickMask.
     */
    companion object {
        private fun onItemClick(adapter: PaGridAdapter, context: Context, media: LocalMedia, position: Int, view: View) {
            adapter.openPreview(context, media, position, view)
        }

        private fun onMaskClick(media: LocalMedia, view: View) {
            PhotoAlbumManager.getInstance().clickMask(media)
        }

        private fun onSelectBoxClick(adapter: PaGridAdapter, media: LocalMedia, view: View) {
            adapter.notifyMediaClicked(media)
        }

        private fun onSelectTextClick(adapter: PaGridAdapter, media: LocalMedia, view: View) {
            adapter.notifyMediaClicked(media)
        }

        private fun onDeleteClick(adapter: PaGridAdapter, media: LocalMedia, view: View) {
            adapter.notifyMediaClicked(media)
        }
    }
}
