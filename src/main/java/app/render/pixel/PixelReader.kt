/*
 * Reads RGBA pixels from a GL texture into a direct ByteBuffer of width × height × 4 bytes. It
 * either hands a scale-and-rotate matrix to PixelCopier or reads a centred rectangle straight from
 * a framebuffer bound to the texture. readPixelBuffer picks the path from its filter flag and
 * delegates to readPixels for the direct read. Every GL call needs a current context on the
 * calling thread.
 */
package app.render.pixel

import com.app.core.media.render.LogFactory
import com.app.core.media.render.gl.copy.PixelCopier
import android.opengl.GLES20
import android.opengl.Matrix
import java.nio.ByteBuffer

object PixelReader {
    @JvmField
    val TAG: String = PixelReader::class.java.simpleName

    /**
     * Keeps one side and derives the other from maxDimension, comparing against w / h in integer
     * division. For 1920 × 1080 with 1.5 the test is 1.5 > 1, so the result is 1920 × (1920 / 1.5)
     * = 1920 × 1280. With 1.0 the test fails, giving (1080 × 1.0) × 1080 = 1080 × 1080. A zero
     * height throws ArithmeticException.
     */
    fun calculateScaledSize(width: Int, height: Int, maxDimension: Float): Pair<Int, Int> {
        var w = width
        var h = height
        if (maxDimension > (w / h)) {
            h = (w / maxDimension).toInt()
        } else {
            w = (h * maxDimension).toInt()
        }
        return Pair(w, h)
    }

    fun readPixelBuffer(
        textureId: Int,
        filter: Boolean,
        inputSize: Boolean,
        inWidth: Int,
        inHeight: Int,
        rotation: Int,
        width: Int,
        height: Int
    ): ByteBuffer? {
        // A texture id of -1 yields null before any buffer is allocated or any GL call is made.
        if (textureId == -1) {
            return null
        }
        // Four bytes per pixel match GL_RGBA with GL_UNSIGNED_BYTE; the rotated direct path reads
        // height × width, which needs the same byte count.
        val buffer = ByteBuffer.allocateDirect(width * height * 4)
        buffer.position(0)

        if (filter) {
            val mtx = FloatArray(16)
            for (i in 0..15) {
                mtx[i] = 0f
            }
            Matrix.setIdentityM(mtx, 0)

            // Input and output aspect ratios, taken on the swapped axes for a quarter turn
            val inputRatio: Float
            val outputRatio: Float
            if (rotation == 90 || rotation == 270) {
                inputRatio = inHeight.toFloat() / inWidth
                outputRatio = height.toFloat() / width
            } else {
                inputRatio = inWidth.toFloat() / inHeight
                outputRatio = width.toFloat() / height
            }

            // Scales one axis by the quotient of the two ratios. Input 1280 × 720 at rotation 0
            // gives 1.78 against 1.0 for a 1080 × 1080 output, so x is scaled by 1.78 and y is
            // left at 1.
            if (inputRatio < outputRatio) {
                Matrix.scaleM(mtx, 0, 1f, outputRatio / inputRatio, 1f)
            } else {
                Matrix.scaleM(mtx, 0, inputRatio / outputRatio, 1f, 1f)
            }

            // The rotation about z is composed after the scale in the same matrix; when inputSize
            // is false, an extra 180° turn about x flips the image vertically.
            Matrix.rotateM(mtx, 0, rotation.toFloat(), 0f, 0f, 1f)
            if (!inputSize) {
                Matrix.rotateM(mtx, 0, 180f, 1f, 0f, 0f)
            }

            PixelCopier().renderToBuffer(width, height, rotation, ByteBuffer.allocate(0), textureId, mtx, buffer)
        } else {
            // Offsets that centre the read area inside the input texture
            var dx = 0
            var dy = 0

            // For a quarter turn the read rectangle is height wide and width tall, while the
            // offsets still come from the unswapped sizes. Input 1280 × 720 with output 640 × 480
            // gives dx 320 and dy 120, and reads 480 × 640 from there.
            if (rotation == 90 || rotation == 270) {
                if (width < inWidth) {
                    dx = Math.floor((inWidth - width) / 2.0).toInt()
                }
                if (height < inHeight) {
                    dy = Math.floor((inHeight - height) / 2.0).toInt()
                }
                readPixels(textureId, inWidth, inHeight, height, width, dx, dy, buffer)
            } else {
                if (width < inWidth) {
                    dx = Math.floor((inWidth - width) / 2.0).toInt()
                }
                if (height < inHeight) {
                    dy = Math.floor((inHeight - height) / 2.0).toInt()
                }
                readPixels(textureId, inWidth, inHeight, width, height, dx, dy, buffer)
            }
        }
        LogFactory.getLogger().v(TAG, "readPixelBuffer :: isOes = $filter, input = $inWidth x $inHeight ($rotation), output = $width x $height")
        return buffer
    }

    /**
     * Creates a temporary framebuffer, attaches the texture as its colour attachment and reads
     * outputWidth × outputHeight RGBA pixels starting at (dx, dy) into buffer. The linear
     * filtering and clamp-to-edge settings stay on the texture afterwards, while the framebuffer
     * is unbound and deleted.
     */
    fun readPixels(textureId: Int, width: Int, height: Int, outputWidth: Int, outputHeight: Int, dx: Int, dy: Int, buffer: ByteBuffer) {
        val frameBuffers = IntArray(1)
        GLES20.glGenFramebuffers(1, frameBuffers, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE.toFloat())
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[0])
        GLES20.glViewport(0, 0, width, height)
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0)
        GLES20.glReadPixels(dx, dy, outputWidth, outputHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glDeleteFramebuffers(1, frameBuffers, 0)
    }
}
