/*
 * Copies the pixels of a GL texture into a new direct byte buffer sized at four bytes per output
 * pixel. For OES textures, readPixelBuffer builds a scale, rotate and flip matrix and hands it to
 * OesTextureReader. For other textures, readPixels attaches the texture to a temporary framebuffer
 * and reads a region centred in it. scaledSize is a separate helper that fits a ratio inside a
 * size. As with any GLES20 call, these methods need a current GL context on the calling thread.
 */
package capture

import android.opengl.GLES20
import app.camera.CameraLogs
import com.torrato.base.media.camera.render.texture.OesTextureReader
import java.nio.ByteBuffer
import kotlin.math.floor

object PixelReader {

    val TAG = javaClass.simpleName

    /**
     * Keeps the full width when the requested ratio is wider than width / height, otherwise the
     * full height, with truncation. For example, 1280 x 720 with ratio 2.0 gives 1280 x 640, and
     * with ratio 1.0 gives 720 x 720.
     */
    fun scaledSize(width: Int, height: Int, ratio: Float): Pair<Int, Int> {
        val w: Int
        val h: Int
        if (ratio > width.toFloat() / height) {
            w = width
            h = (w / ratio).toInt()
        } else {
            h = height
            w = (h * ratio).toInt()
        }
        return w to h
    }

    fun readPixelBuffer(
        textureId: Int, isOes: Boolean, flipH: Boolean,
        inWidth: Int, inHeight: Int, rotation: Int, scaleWidth: Int, scaleHeight: Int
    ): ByteBuffer? {
        // -1 is treated as no texture, and null is returned before any buffer is allocated.
        if (textureId == -1) {
            return null
        }
        val mCaptureBuffer = ByteBuffer.allocateDirect(scaleWidth * scaleHeight * 4)
        mCaptureBuffer.position(0)
        if (isOes) {
            val transform = FloatArray(16)
            for (i in transform.indices) {
                transform[i] = 0.0f
            }
            android.opengl.Matrix.setIdentityM(transform, 0)
            // Stretch the axis that is too short so the input aspect fills the output
            var scaleX: Float
            var scaleY: Float
            // Quarter turns compare the swapped input aspect (height / width) with the output
            // aspect.
            if (rotation == 90 || rotation == 270) {
                scaleX = inHeight.toFloat() / inWidth
                scaleY = scaleHeight.toFloat()
                val outWidth = scaleWidth.toFloat()
                if (scaleX < scaleY / outWidth) {
                    android.opengl.Matrix.scaleM(transform, 0, 1.0f, (scaleY / outWidth) / scaleX, 1.0f)
                } else {
                    android.opengl.Matrix.scaleM(transform, 0, scaleX / (scaleY / outWidth), 1.0f, 1.0f)
                }
            } else {
                // Example: input 1280 x 720 at rotation 0 with output 720 x 720 gives scaleX 1.78
                // against 1.0, so x is scaled by 1.78 and y stays 1.
                scaleX = inWidth.toFloat() / inHeight
                scaleY = scaleWidth.toFloat()
                val outWidth = scaleHeight.toFloat()
                if (scaleX < scaleY / outWidth) {
                    android.opengl.Matrix.scaleM(transform, 0, 1.0f, (scaleY / outWidth) / scaleX, 1.0f)
                } else {
                    android.opengl.Matrix.scaleM(transform, 0, scaleX / (scaleY / outWidth), 1.0f, 1.0f)
                }
            }
            // rotateM multiplies onto the existing scale matrix. When flipH is false, the extra
            // 180 degree turn about the x axis mirrors the vertical direction.
            android.opengl.Matrix.rotateM(transform, 0, rotation.toFloat(), 0.0f, 0.0f, 1.0f)
            if (!flipH) {
                android.opengl.Matrix.rotateM(transform, 0, 180.0f, 1.0f, 0.0f, 0.0f)
            }
            OesTextureReader().readPixels(
                scaleWidth, scaleHeight, rotation, ByteBuffer.allocate(0), textureId, transform, mCaptureBuffer
            )
        } else {
            // Centre the read region inside the input texture
            val (x, y, w, h) = when (rotation) {
                // Offsets are computed from the unrotated input size; for quarter turns the read
                // width and height are swapped, and the offsets use the swapped sizes.
                90, 270 -> {
                    intArrayOf(
                        if (scaleHeight < inWidth) {
                            // Example: input width 1280 and output height 720 start the read at x
                            // 280. A larger output starts at 0.
                            floor((inWidth - scaleHeight) / 2.0).toInt()
                        } else {
                            0
                        }, if (scaleWidth < inHeight) {
                            floor((inHeight - scaleWidth) / 2.0).toInt()
                        } else {
                            0
                        }, scaleHeight, scaleWidth
                    )
                }
                else -> {
                    intArrayOf(
                        if (scaleWidth < inWidth) {
                            // Example: input 1920 x 1080 and output 1280 x 720 read from x 320, y
                            // 180. The floor of an odd difference drops the half pixel, so 1281
                            // against 1280 starts at 0.
                            floor((inWidth - scaleWidth) / 2.0).toInt()
                        } else {
                            0
                        }, if (scaleHeight < inHeight) {
                            floor((inHeight - scaleHeight) / 2.0).toInt()
                        } else {
                            0
                        }, scaleWidth, scaleHeight
                    )
                }
            }
            // The full input size sets the viewport, while w and h limit the read region that
            // starts at x, y.
            readPixels(textureId, inWidth, inHeight, w, h, x, y, mCaptureBuffer)
        }
        CameraLogs.cameraLogger.v(
            TAG,
            "readPixelBuffer :: isOes = " + isOes + ", input = " + inWidth + " x " + inHeight + " (" + rotation + "), output = " + scaleWidth + " x " + scaleHeight
        )
        return mCaptureBuffer
    }

    /**
     * The steps must run in this order: create a framebuffer, bind and configure the texture,
     * attach it, and only then read. Afterwards the texture and framebuffer bindings return to 0
     * and the framebuffer is deleted. The texture parameters stay changed, and the viewport is
     * left at width x height. The caller's buffer must hold scaledWidth * scaledHeight * 4 bytes.
     */
    fun readPixels(
        textureId: Int, width: Int, height: Int,
        scaledWidth: Int, scaledHeight: Int, x: Int, y: Int, buffer: ByteBuffer
    ) {
        val frameBuffers = IntArray(1)
        GLES20.glGenFramebuffers(1, frameBuffers, 0)
        GLES20.glBindTexture(3553, textureId)
        GLES20.glTexParameterf(3553, 10240, 9729.0f)
        GLES20.glTexParameterf(3553, 10241, 9729.0f)
        GLES20.glTexParameterf(3553, 10242, 33071.0f)
        GLES20.glTexParameterf(3553, 10243, 33071.0f)
        GLES20.glBindFramebuffer(36160, frameBuffers[0])
        GLES20.glViewport(0, 0, width, height)
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, textureId, 0)
        GLES20.glReadPixels(x, y, scaledWidth, scaledHeight, 6408, 5121, buffer)
        GLES20.glBindTexture(3553, 0)
        GLES20.glBindFramebuffer(36160, 0)
        GLES20.glDeleteFramebuffers(1, frameBuffers, 0)
    }
}
