/*
 * Turns each CameraX analysis image into an NV21 VideoFrame and hands it to every registered
 * OnFrameListener. When overlayBytes is set, analyze sends those bytes instead of the camera
 * image. YUV_420_888 images are repacked by fillFromPlanes, and NV21 images are joined plane by
 * plane in toNv21. Listeners are held in a copy-on-write list, so addConsumer, clearConsumers and
 * reset can run while frames are being dispatched. Each image is closed only after all listeners
 * have returned.
 */
package com.torrato.base.media.camera.frame

import android.graphics.ImageFormat
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.torrato.base.media.camera.constant.MlCameraFacing
import com.torrato.base.media.camera.constant.PreviewFormat
import app.camera.frame.OnFrameListener
import app.camera.frame.VideoFrame
import app.camera.CameraLogs
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * facing is checked on every frame: 0 marks frames FRONT, and any other value marks them BACK,
 * matching the MlCameraFacing codes.
 */
class MlFrameAnalyzer(var facing: Int) : ImageAnalysis.Analyzer {
    /**
     * When set, every analyzed camera image is replaced by these bytes, sent with the size
     * overlayWidth x overlayHeight, rotation 0 and isOverlay true.
     */
    var overlayBytes: ByteArray? = null
    var overlayWidth = 0
    var overlayHeight = 0
    /**
     * Sequence number given to each frame, overlay frames included; it starts at 0 and reset does
     * not rewind it.
     */
    private var frameCount = 0
    private val tag = MlFrameAnalyzer::class.java.simpleName
    /**
     * Dispatch iterates over a snapshot of this list, so listeners can be added or cleared
     * meanwhile without a ConcurrentModificationException.
     */
    private val consumers = CopyOnWriteArrayList<OnFrameListener>()

    fun clearConsumers() {
        consumers.clear()
    }

    override fun analyze(image: ImageProxy) {
        val bytes: ByteArray?
        val previewFormat: PreviewFormat
        val width: Int
        val height: Int
        val rotation: Int
        // The overlay check comes first, so while overlayBytes is set the camera image is never
        // read, only closed.
        if (overlayBytes == null) {
            previewFormat = PreviewFormat.NV21
            width = image.width
            height = image.height
            rotation = image.imageInfo.rotationDegrees
            CameraLogs.cameraLogger.logTrace(
                tag,
                "analyze :: CAMERA : width = " + width + ", height = " + height + "，rotation = " + rotation + ", facing = " + facing + ", " + "raw format = 0x" + image.format.toString(
                    16
                )
            )
            when (image.format) {
                ImageFormat.YUV_420_888 -> {
                    // NV21 needs a full Y plane plus half as many interleaved chroma bytes; a
                    // 1280x720 image gives 921600 + 460800 = 1382400 bytes.
                    bytes = ByteArray(width * height * 3 / 2)
                    fillFromPlanes(image, bytes)
                }
                ImageFormat.NV21 -> {
                    // Images that are already NV21 are copied plane by plane without repacking.
                    bytes = toNv21(image)
                }
                else -> {
                    // Any other format ends analysis of this image with an exception naming the
                    // format in hex.
                    throw RuntimeException(
                        "UnSupport Image Format 0x" + image.format.toString(
                            16
                        )
                    )
                }
            }
        } else {
            previewFormat = PreviewFormat.NV21
            bytes = overlayBytes
            width = overlayWidth
            height = overlayHeight
            rotation = 0
            CameraLogs.cameraLogger.logTrace(
                tag, "analyze : OVERLAY : width = " + overlayWidth + ", height = " + overlayHeight
            )
        }

        val frame = VideoFrame(
            frameCount++,
            System.currentTimeMillis(),
            width,
            height,
            bytes ?: ByteArray(0),
            rotation,
            if (facing == 0) MlCameraFacing.FRONT else MlCameraFacing.BACK,
            previewFormat,
            overlay = overlayBytes != null
        )
        for (consumer in consumers) {
            consumer.onFrame(frame)
        }
        // CameraX delivers the next image only after this close, so a slow listener delays
        // analysis.
        image.close()
    }

    /**
     * Detaches every listener and returns to camera input; overlayWidth and overlayHeight keep
     * their values but go unused until overlayBytes is set again.
     */
    fun reset() {
        clearConsumers()
        overlayBytes = null
    }

    fun addConsumer(consumer: OnFrameListener) {
        consumers.add(consumer)
    }

    private fun toNv21(proxy: ImageProxy): ByteArray {
        var buffer: ByteBuffer = proxy.planes[0].buffer
        val data0 = ByteArray(buffer.remaining())
        buffer.get(data0)
        buffer = proxy.planes[1].buffer
        val data1 = ByteArray(buffer.remaining())
        buffer.get(data1)
        buffer = proxy.planes[2].buffer
        val data2 = ByteArray(buffer.remaining())
        buffer.get(data2)
        // The result is the three planes back to back, including any row padding they carry.
        return data0 + data1 + data2
    }

    // Copies the cropped YUV planes into an NV21 layout: Y, then interleaved V/U.
    private fun fillFromPlanes(image: ImageProxy, bytes: ByteArray) {
        var value = 0
        var outputStride = 1
        val imageCrop = image.cropRect
        val imagePlanes = image.planes
        val data1 = ByteArray(imagePlanes[0].rowStride)
        for (planeIndex in imagePlanes.indices) {
            when (planeIndex) {
                0 -> {
                    outputStride = 1
                    value = 0
                }
                1 -> {
                    // For a 640x480 crop, U samples land at 307201, 307203, and so on, while V
                    // samples from plane 2 land at 307200, 307202, and so on.
                    value = imageCrop.width() * imageCrop.height() + 1
                    outputStride = 2
                }
                2 -> {
                    value = imageCrop.width() * imageCrop.height()
                    outputStride = 2
                }
            }
            val buffer = imagePlanes[planeIndex].buffer
            val rowStride = imagePlanes[planeIndex].rowStride
            val pixelStride = imagePlanes[planeIndex].pixelStride
            // Chroma planes are subsampled by two in both directions, so the crop size and offsets
            // are halved for planes 1 and 2.
            val shift = if (planeIndex == 0) 0 else 1
            val width = imageCrop.width() shr shift
            val height = imageCrop.height() shr shift
            // Seeks to the crop's top-left sample; for example, a chroma plane with rowStride 336,
            // pixelStride 2 and a crop at left 8, top 4 starts at 336*2 + 2*4 = 680.
            buffer.position(rowStride * (imageCrop.top shr shift) + pixelStride * (imageCrop.left shr shift))
            for (row in 0 until height) {
                val length: Int
                // Only a tightly packed Y row can be bulk-copied straight into the output.
                if (pixelStride == 1 && outputStride == 1) {
                    length = width
                    buffer[bytes, value, length]
                    value += width
                } else {
                    // Reads only up to the row's last sample; for example, 320 samples at
                    // pixelStride 2 span 639 bytes, so the final row never reads padding past that
                    // sample.
                    length = (width - 1) * pixelStride + 1
                    buffer.get(data1, 0, length)
                    for (col in 0 until width) {
                        bytes[value] = data1[col * pixelStride]
                        value += outputStride
                    }
                }
                // Row padding is skipped only between rows, because skipping it after the last row
                // could move past the buffer's limit.
                if (row < height - 1) {
                    buffer.position(buffer.position() + rowStride - length)
                }
            }
        }
    }
}
