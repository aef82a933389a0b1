package app.camera.frame

import com.torrato.base.media.camera.constant.MlCameraFacing
import com.torrato.base.media.camera.constant.PreviewFormat

/**
 * Frame Video
 *
 * @property index is the index of this video frame.
 *
 * @property oesTexture indicate frame texture external texture or not
 *
 * @property overlay indicated frame already has an overlay rendered to this texture
 *
 * @constructor Create empty Video frame
 */
open class VideoFrame(
    /**
     * [index] indicate the index of this video frame.
     */
    val index: Int = 0,

    /**
     * [timestamp] indicate the timestamp of this video frame.
     */
    val timestamp: Long = 0,

    /**
     * frame width
     */
    val width: Int = 0,

    /**
     * frame height
     */
    val height: Int = 0,

    /**
     * video frame's YUV data, if has
     */
    var data: ByteArray = ByteArray(0),

    /**
     * - Video frame's rotation info
     */
    var rotation: Int = 0,

    /**
     * indicate which side camera facing
     */
    var facing: MlCameraFacing = MlCameraFacing.FRONT,
    /**
     * [format] indicate this frame YUV format, default is [PreviewFormat.NV21]
     */
    val format: PreviewFormat = PreviewFormat.NV21,
    var texId: Int = 0,
    var oesTexture: Boolean = true,
    var overlay: Boolean = false

) {
    /**
     * Deep-copies data so the copy's bytes cannot change with the source frame; texId is copied as
     * a number only, so both frames still name the same GL texture.
     */
    inline fun copy(): VideoFrame {
        // An empty array stays a new empty array rather than sharing the source one.
        val copyData = if (data.isNotEmpty()) data.copyOf() else ByteArray(0)
        return VideoFrame(
            index,
            timestamp,
            width,
            height,
            copyData,
            rotation,
            facing,
            format,
            texId,
            oesTexture,
            overlay
        )
    }

    /**
     * Leaves out data so logging a frame never prints its pixel bytes; size reads as e.g.
     * 1280x720.
     */
    override fun toString(): String {
        return "VideoFrame(index = $index, ts = $timestamp, size = ${width}x${height}, rotation = $rotation, format = $format, texId = $texId, isOesTexture = $oesTexture, isOverlay = $overlay)"
    }
}
