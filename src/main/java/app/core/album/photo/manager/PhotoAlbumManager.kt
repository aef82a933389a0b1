/*
 * Holds the shared state behind the photo album screens in one process-wide instance. A host calls
 * setup with its options and submit callback, and the screens then register as listeners. load
 * queries the device media once and pushes each page its folders and first folder. Clicks, folder
 * picks, reordering and preview moves all change this instance and are broadcast to every
 * listener. submit hands the caller a copy of the selection and tells the screens to finish.
 */
package app.core.album.photo.manager

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.VideoView
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import com.luck.picture.lib.listener.OnQueryDataResultListener
import com.luck.picture.lib.model.LocalMediaLoader

/**
 * The album's shared state: the host's media (read once through the selector's MediaStore loader) split into
 * three pages (all, videos, pictures) with their folders, the chosen folder of each page, the selection (in the
 * order it was made, at most maxCount) and the list the preview pages through. The album's screens listen to it.
 */
class PhotoAlbumManager private constructor() {

    /**
     * The CATEGORY values are page positions and the keys of folders and currentFolders; load
     * fills exactly the range CATEGORY_ALL..CATEGORY_IMAGE, so a new page must fall inside it.
     */
    companion object {
        const val CATEGORY_ALL = 0
        const val CATEGORY_VIDEO = 1
        const val CATEGORY_IMAGE = 2

        /**
         * Bundle keys read from the options given to setup; a missing key falls back to the
         * default in its getter below.
         */
        const val KEY_CATEGORY_TYPE = "intent_category_type"
        const val KEY_MAX_COUNT = "intent_max_count"
        const val KEY_IMMERSIVE = "intent_immersive"
        const val KEY_SINGLE_MODE = "intent_single_mode"
        const val KEY_VIDEO_ONLY = "intent_video_only"
        const val KEY_SHOW_TITLE = "intent_show_title"
        const val KEY_LAST_STEP = "intent_last_step"

        /**
         * One eagerly built instance shared by every album screen; its state carries over between
         * openings until setup or reset clears it.
         */
        private val INSTANCE = PhotoAlbumManager()

        @JvmStatic
        fun getInstance(): PhotoAlbumManager = INSTANCE
    }

    private val listeners = ArrayList<PhotoAlbumListener>()
    private var options = Bundle()
    private var loading = false
    /**
     * Per page: the folders that hold media of that page's kind, and the folder the page now
     * shows.
     */
    private val folders = HashMap<Int, List<LocalMediaFolder>>()
    private val currentFolders = HashMap<Int, LocalMediaFolder>()
    /**
     * The selection in the order it was made; mediaClicked never lets its size pass maxCount.
     */
    private val selected = ArrayList<LocalMedia>()
    /**
     * The snapshot the preview pages through, set by previewMedia or selectAt; later changes to
     * the selection leave it as it is.
     */
    private var preview: List<LocalMedia> = emptyList()
    private var previewIndex = 0
    private var previewOpen = false
    private var currentPosition = 0
    private var submitListener: ((List<LocalMedia>) -> Unit)? = null

    /** Takes the options the album was opened with (the KEY_* extras) and forgets any earlier album. */
    fun setup(arguments: Bundle?, onSubmit: (List<LocalMedia>) -> Unit) {
        // reset also drops every listener, so screens must call addListener after setup, not
        // before.
        reset()
        // The arguments are copied, so later edits to the caller's Bundle don't change the
        // options; null gives an empty Bundle and so every default.
        options = Bundle(arguments ?: Bundle())
        submitListener = onSubmit
    }

    fun isImmersive() = options.getBoolean(KEY_IMMERSIVE)

    fun isSingleMode() = options.getBoolean(KEY_SINGLE_MODE)

    fun hasSingleType() = isSingleMode()

    fun isVideoOnly() = options.getBoolean(KEY_VIDEO_ONLY)

    fun isShowTitle() = options.getBoolean(KEY_SHOW_TITLE, true)

    fun isLastStep() = options.getBoolean(KEY_LAST_STEP, true)

    /**
     * Single mode caps the selection at 1; otherwise KEY_MAX_COUNT applies, 9 when it is absent.
     */
    private fun maxCount() = if (isSingleMode()) 1 else options.getInt(KEY_MAX_COUNT, 9)

    fun addListener(listener: PhotoAlbumListener) {
        // Adding the same listener twice keeps one entry, so it is notified once per event.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: PhotoAlbumListener) {
        listeners.remove(listener)
    }

    /**
     * Iterates a copy, so a listener may add or remove listeners, or call reset, inside its
     * callback without breaking the loop.
     */
    private fun notify(event: (PhotoAlbumListener) -> Unit) = listeners.toList().forEach(event)

    /**
     * Reads the host's media once (later calls hand the pages what was read); each page then gets its folders
     * and its first folder.
     */
    fun load(context: Context) {
        // A finished load is reused: every loaded page is bound again, so screens that registered
        // since then get their folders.
        if (folders.isNotEmpty()) {
            folders.keys.forEach { bindPage(it) }
            return
        }
        // While the query runs, further calls return at once; the pages are bound when the query
        // completes.
        if (loading) return
        loading = true
        // The album lists pictures (GIFs too) and videos; the selector's screens set up their own config each time.
        val config = PictureSelectionConfig.getCleanInstance().apply {
            chooseMode = PictureMimeType.ofAll()
            isGif = true
        }
        LocalMediaLoader(context, config)
            .loadAllMedia(object : OnQueryDataResultListener<LocalMediaFolder>() {
                override fun onComplete(data: List<LocalMediaFolder>) {
                    loading = false
                    // Each page derives its folders from the same query result; a page with no
                    // matching media gets an empty folder list and no current folder.
                    for (category in CATEGORY_ALL..CATEGORY_IMAGE) {
                        folders[category] = data.mapNotNull { folderOf(it, category) }
                        folders[category]?.firstOrNull()?.let { currentFolders[category] = it }
                        bindPage(category)
                    }
                }
            })
    }

    /**
     * Builds a folder holding only the media of the category, with its count and cover taken from
     * that filtered list; null when nothing matches, so empty folders are dropped. A folder of 3
     * pictures and 2 videos counts 5 on the all page, 2 on videos and 3 on pictures.
     */
    private fun folderOf(folder: LocalMediaFolder, category: Int): LocalMediaFolder? {
        val medias = folder.data.filter {
            when (category) {
                CATEGORY_VIDEO -> PictureMimeType.isHasVideo(it.mimeType)
                CATEGORY_IMAGE -> PictureMimeType.isHasImage(it.mimeType)
                else -> true
            }
        }
        if (medias.isEmpty()) return null
        return LocalMediaFolder().apply {
            bucketId = folder.bucketId
            name = folder.name
            isCameraFolder = folder.isCameraFolder
            firstImagePath = medias[0].path
            firstMimeType = medias[0].mimeType
            imageNum = medias.size
            data = medias
        }
    }

    private fun bindPage(category: Int) {
        val current = currentFolders[category]
        notify { it.onBindFolders(category, folders[category]) }
        notify { it.onFolderSelected(category, current?.name, current?.data ?: emptyList()) }
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    /**
     * The name of the folder shown on the page set by setCurrentPosition, or null when that page
     * has none.
     */
    fun currentFolderName(): String? = currentFolders[currentPosition]?.name

    fun selectFolder(position: Int, folderName: String?) {
        // Folders are matched by name and the first match wins; an unknown name or an unloaded
        // page changes nothing and notifies no one.
        val folder = folders[position]?.firstOrNull { it.name == folderName } ?: return
        currentFolders[position] = folder
        notify { it.onFolderSelected(position, folder.name, folder.data) }
    }

    fun selectedList(): List<LocalMedia> = selected.toList()

    fun isSelected(media: LocalMedia) = indexOfSelected(media) >= 0

    /**
     * Matched by id and path rather than by object identity, so an equal media from another list
     * counts as selected; -1 when absent.
     */
    fun indexOfSelected(media: LocalMedia) = selected.indexOfFirst { it.id == media.id && it.path == media.path }

    /** True while the media may still be taken: it is chosen already or the limit leaves room. */
    fun isLocked(media: LocalMedia) = isSelected(media) || selected.size < maxCount()

    /** Chooses the media, or lets it go when it is chosen; past the limit nothing is chosen. */
    fun mediaClicked(media: LocalMedia) {
        val index = indexOfSelected(media)
        if (index >= 0) {
            val removed = selected.removeAt(index)
            notify { it.onMediaUnSelected(removed) }
        } else if (selected.size < maxCount()) {
            selected.add(media)
            notify { it.onMediaSelected(media) }
        }
    }

    /** The remove mark of the selected strip. */
    fun clickMask(media: LocalMedia) {
        if (isSelected(media)) mediaClicked(media)
    }

    fun swapMedia(fromPosition: Int, toPosition: Int) {
        // Both positions must lie inside the selection, or nothing moves. Removing then inserting
        // shifts the rows in between: [A, B, C] moved from 0 to 2 becomes [B, C, A].
        if (fromPosition !in selected.indices || toPosition !in selected.indices) return
        val media = selected.removeAt(fromPosition)
        selected.add(toPosition, media)
        notify { it.onMediaSelectedPositionChanged(media, fromPosition, toPosition) }
    }

    fun setPreviewOpen(open: Boolean) {
        previewOpen = open
    }

    /** The preview only shows (no choosing) when it was opened for viewing alone. */
    fun isSelectable() = !previewOpen

    /** Previews from a page's grid: the page's current folder, from position; without a page, moves to position. */
    fun previewMedia(position: Int, media: LocalMedia, folderIndex: Int = -1) {
        if (folderIndex >= 0) {
            // The page's current folder is copied, so folder changes don't alter the list; a page
            // with no folder previews the one media alone.
            preview = currentFolders[folderIndex]?.data?.toList() ?: listOf(media)
        }
        // Without a page the list stays as it is and only the index moves.
        previewIndex = position
    }

    /** Previews the selection, from position. */
    fun selectAt(position: Int, media: LocalMedia) {
        preview = selected.toList()
        previewIndex = position
    }

    fun previewList(): List<LocalMedia> = preview

    fun currentIndex() = previewIndex

    /**
     * Null when the index lies outside the list, for example before any preview has been set.
     */
    fun currentMedia(): LocalMedia? = preview.getOrNull(previewIndex)

    fun toggleCurrentSelect() {
        // Toggles the shown media through mediaClicked, so the limit applies; with no current
        // media nothing changes.
        currentMedia()?.let { mediaClicked(it) }
    }

    fun playVideo(videoView: VideoView, playView: ImageView, photoView: ImageView, media: LocalMedia) {
        notify { it.onStartPlayVideo(videoView, playView, photoView, media) }
    }

    /** Hands the selection to whoever opened the album, then closes its screens. */
    fun submit() {
        // The callback gets a copy of the selection, which stays chosen here until reset or the
        // next setup.
        submitListener?.invoke(selectedList())
        notify { it.onPhotoAlbumFinish() }
    }

    /**
     * Clears everything except the options and the submit callback, which setup replaces.
     */
    fun reset() {
        listeners.clear()
        folders.clear()
        currentFolders.clear()
        selected.clear()
        preview = emptyList()
        previewIndex = 0
        previewOpen = false
        currentPosition = 0
        loading = false
    }
}
