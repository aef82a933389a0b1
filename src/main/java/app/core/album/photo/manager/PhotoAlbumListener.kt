/*
 * Callbacks with empty default bodies, so a screen overrides only what it needs. PhotoAlbumManager
 * calls them on every registered listener in the order the listeners were added. When a page is
 * bound, onBindFolders and then onFolderSelected arrive together; for a page without a current
 * folder, onFolderSelected carries a null name and an empty list.
 */
package app.core.album.photo.manager

import android.widget.ImageView
import android.widget.VideoView
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder

/**
 * What the album's screens hear from [PhotoAlbumManager]; each overrides only what it shows.
 * position is the album page (category) the event is for.
 */
interface PhotoAlbumListener {
    fun onPhotoAlbumFinish() {}

    fun onBindFolders(position: Int, folders: List<LocalMediaFolder>?) {}

    fun onFolderSelected(position: Int, folderName: String?, medias: List<LocalMedia>?) {}

    fun onMediaSelected(media: LocalMedia) {}

    fun onMediaUnSelected(media: LocalMedia) {}

    fun onMediaSelectedPositionChanged(media: LocalMedia, src: Int, target: Int) {}

    fun onStartPlayVideo(videoView: VideoView, ivPlay: ImageView, photoView: ImageView, media: LocalMedia) {}
}
