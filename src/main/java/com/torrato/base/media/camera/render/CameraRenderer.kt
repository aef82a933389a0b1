/*
 * Renders camera frames onto a SurfaceTexture through a CameraGlThread, with all GL work posted to
 * that thread as typed events. start stores the view size, hands the surface to the thread, starts
 * it, then posts setup, which creates an external OES texture and passes its id to any
 * FrameProcessor. drawFrame posts a render event that lets the processor supply a replacement
 * texture, picks a shader program, builds a rotated and possibly flipped MVP matrix, and draws.
 * getCurrentFrame reads the last drawn texture back into a buffer on the GL thread and delivers it
 * through AsyncExecutor. Frame state written while drawing is read back under the shared lock, and
 * destroy sets the destroyed flag and stops the thread.
 */
package com.torrato.base.media.camera.render

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import android.os.SystemClock
import capture.GlErrorChecker
import capture.PixelReader
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.media.camera.constant.MlCameraFacing
import com.torrato.base.media.camera.constant.PreviewFormat
import com.torrato.base.media.camera.render.texture.FrameTextureRenderer
import com.torrato.base.media.camera.render.texture.Nv21Texture
import com.torrato.base.media.camera.render.texture.OesTexture
import com.torrato.base.media.camera.render.texture.RgbaTexture
import app.camera.frame.VideoFrame
import app.camera.CameraLogs
import app.gl.ShaderProgram
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("MemberVisibilityCanBePrivate")
class CameraRenderer(var facing: MlCameraFacing = MlCameraFacing.FRONT) {

    /**
     * Each program is built on first use, and the only uses are inside drawFrame's render event,
     * so construction happens on the GL thread.
     */
    private val simple2dTexture: ShaderProgram by lazy { FrameTextureRenderer() }
    private val oesTexture: ShaderProgram by lazy { OesTexture() }
    private val nv21Texture: ShaderProgram by lazy { Nv21Texture() }
    private val rgbaTexture: ShaderProgram by lazy { RgbaTexture() }

    ///////////////////////////////////////////////////////////////////////////
    // Texture control
    ///////////////////////////////////////////////////////////////////////////

    private var texId: Int = 0
    private var transformMatrix = FloatArray(16).also { mat -> mat.indices.forEach { mat[it] = 0f } }

    /**
     * Size of the last frame drawn; it stays 0 until the first render, and getCurrentFrame treats
     * that as nothing to read.
     */
    private var srcWidth: Int = 0
    private var srcHeight: Int = 0

    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    private var rotation: Int = 0

    /**
     * Texture drawn last: the processor's outTexId, or texId when there is no processor or it
     * returns null; getCurrentFrame compares it with texId to decide whether it is reading the OES
     * texture.
     */
    private var outTexId: Int = 0

    /**
     * Only outTexId is read here; the default of -1 makes a later getCurrentFrame return a null
     * buffer.
     */
    data class RenderOutput(
        val outTexId: Int = -1,
        val isOesTexture: Boolean = false,
        val outBuffer: ByteArray = byteArrayOf()
    )

    /**
     * onTextureId receives the OES texture id from setup, or at once in setFrameProcessor if the
     * texture already exists; processFrame runs per frame on the GL thread while the lock is held.
     */
    interface FrameProcessor {
        fun onTextureId(textureId: Int)
        fun processFrame(frame: VideoFrame): RenderOutput?
    }

    private var frameProcessor: FrameProcessor? = null

    private val started = AtomicBoolean(false)
    private val destroyed = AtomicBoolean(false)

    /**
     * Guards frame state between render events, readback events and destroy, so destroy cannot
     * interleave with a frame in progress.
     */
    private val lock = Any()

    ///////////////////////////////////////////////////////////////////////////
    // Public Api
    ///////////////////////////////////////////////////////////////////////////

    fun isDestroyed(): Boolean = destroyed.get()

    /**
     * setup reports the texture only to the processor present at that time, so a processor
     * attached later is told here; before setup has run, texId is 0 and setup will notify it
     * instead.
     */
    fun setFrameProcessor(processor: FrameProcessor?) {
        if (texId > 0) {
            processor?.onTextureId(texId)
        }
        frameProcessor = processor
    }

    /**
     * Repeated calls are ignored; the surface is handed over before the thread starts, and setup
     * is posted only after start.
     */
    fun start(surface: SurfaceTexture, width: Int, height: Int) {
        if (started.get()) return
        started.set(true)
        viewWidth = width
        viewHeight = height
        glThread.setSurface(surfaceTexture = surface)
        glThread.start()
        setup()
        CameraLogs.logger().d(TAG, "start :: width = $width, height = $height")
    }

    /**
     * Posted as a Config event so the GL call runs on the GL thread rather than the caller's.
     */
    fun setViewPort(width: Int, height: Int) {
        glThread.post(CameraGlThread.GLEventType.Config) {
            CameraLogs.logger().d(TAG, "setViewPort :: width = $width, height = $height")
            GLES20.glViewport(0, 0, width, height)
        }
    }

    fun drawFrame(frame: VideoFrame) {
        glThread.post(CameraGlThread.GLEventType.Render) {
            // Checked before taking the lock and again inside it: destroy sets the flag while
            // holding the same lock, so a render that waited for the lock still sees it.
            if (destroyed.get()) return@post
            synchronized(lock) {
                srcWidth = frame.width
                srcHeight = frame.height
                GlErrorChecker.checkGlError("$TAG.drawFrame :: start")
                val timeStart = SystemClock.elapsedRealtime()
                if (destroyed.get()) return@post
                // Gives the processor the OES texture id so it can read the camera image.
                frame.texId = texId
                val res = frameProcessor?.processFrame(frame)
                outTexId = res?.outTexId ?: texId
                rotation = frame.rotation
                facing = frame.cameraFacing
                // Each frame draws into the full view size stored by start.
                GLES20.glViewport(0, 0, viewWidth, viewHeight)
                val width = frame.width
                val height = frame.height
                val format = frame.format
                val outBuffer = ByteBuffer.wrap(frame.data)
                // NV21 goes to nv21Texture when isOverlay is set, else to oesTexture when
                // isOesTexture is set, else to simple2dTexture; ARGB32 always goes to rgbaTexture.
                val render = when (format) {
                    PreviewFormat.NV21 -> if (frame.isOverlay) nv21Texture else if (frame.isOesTexture) oesTexture else simple2dTexture
                    PreviewFormat.ARGB32 -> rgbaTexture
                }

                val mvpMat = GlErrorChecker.computeMatrix(
                    viewWidth.toFloat(),
                    viewHeight.toFloat(),
                    frame.width,
                    frame.height,
                    rotation
                )
                // Rotates back about the z axis by the remaining angle, for example 90 gives 270
                // degrees; 0 and any other value leave the matrix as computed.
                if (rotation == 90 || rotation == 180 || rotation == 270) {
                    Matrix.rotateM(mvpMat, 0, (360 - rotation).toFloat(), 0f, 0f, 1f)
                }
                // Non-overlay front-camera frames are turned 180 degrees about the x axis, which
                // flips the image vertically.
                if (!frame.isOverlay && frame.cameraFacing == MlCameraFacing.FRONT) {
                    Matrix.rotateM(mvpMat, 0, 180f, 1f, 0f, 0f)
                }
                render?.draw(width, height, rotation, outBuffer, outTexId, mvpMat)
                // Only the first frame (index 0) is logged at verbose level; later frames go to
                // the trace log.
                if (frame.index == 0) {
                    CameraLogs.logger().v(
                        TAG, "drawFrame[First] :: " +
                                "render = ${render?.javaClass?.simpleName}, " +
                                "width = $width, " +
                                "height = $height, " +
                                "rotation = $rotation, " +
                                "facing = ${frame.cameraFacing}, " +
                                "format = $format, " +
                                "newTex = $outTexId, " +
                                "isOesTexture = ${frame.isOesTexture}, " +
                                "isOverlay = ${frame.isOverlay}, " +
                                "cost = ${SystemClock.elapsedRealtime() - timeStart}"
                    )
                } else {
                    CameraLogs.logger().logTrace(
                        TAG, "drawFrame :: " +
                                "render = ${render?.javaClass?.simpleName}, " +
                                "width = $width, " +
                                "height = $height, " +
                                "rotation = $rotation, " +
                                "facing = ${frame.cameraFacing}, " +
                                "format = $format, " +
                                "newTex = $outTexId, " +
                                "isOesTexture = ${frame.isOesTexture}, " +
                                "isOverlay = ${frame.isOverlay}, " +
                                "cost = ${SystemClock.elapsedRealtime() - timeStart}"
                    )
                }
            }
        }
    }

    /**
     * The callback always runs through AsyncExecutor, never on the caller's thread, with null
     * bytes and zero size when nothing has been drawn.
     */
    fun getCurrentFrame(cb: (w: Int, h: Int, rotation: Int, bytes: ByteBuffer?) -> Unit) {
        var newWidth = 0
        var newHeight = 0
        var newRotation = rotation
        // Worked out on the caller's thread before the event is posted, so it reflects the texture
        // drawn by the time of the call.
        val isOesTex = outTexId == texId
        if (srcWidth <= 0 || srcWidth <= 0) {
            AsyncExecutor.submitSafely {
                cb(0, 0, newRotation, null)
            }
            return
        }
        glThread.post(CameraGlThread.GLEventType.Compute) {
            // A negative outTexId, such as the RenderOutput default, yields a null buffer with
            // zero size.
            val targetBuffer = if (outTexId >= 0) synchronized(lock) {
                    val targetRatio = viewWidth.toFloat() / viewHeight.toFloat()
                    // The readback size follows the view's aspect ratio rather than the frame's
                    // own.
                    val (targetWidth, targetHeight) = PixelReader.scaledSize(srcWidth, srcHeight, targetRatio)
                    newWidth = targetWidth
                    newHeight = targetHeight
                    // The OES texture is reported with rotation 0; a processed texture keeps the
                    // frame's rotation.
                    newRotation = if (isOesTex) 0 else rotation
                    CameraLogs.logger().i(
                        TAG, "getCurrentFrame :: " +
                                "texId = ${this.outTexId}, " +
                                "rotation = $rotation, " +
                                "srcSize = ${this.srcWidth} x ${this.srcHeight}, " +
                                "det = $newWidth x $newHeight, " +
                                "viewPort = ${this.viewWidth} x ${this.viewHeight}"
                    )
                    PixelReader.readPixelBuffer(
                        texId = outTexId,
                        isOesTex = isOesTex,
                        fromFrontCamera = facing == MlCameraFacing.FRONT,
                        srcWidth = srcWidth, srcHeight = srcHeight,
                        rotation = rotation,
                        targetWidth = newWidth, targetHeight = newHeight
                    )
                } else {
                    CameraLogs.logger().e(TAG, "getCurrentFrame :: not rendered yet")
                    null
                }
            // newWidth, newHeight and newRotation are captured variables set inside the event
            // above, so they are final by the time this task runs.
            AsyncExecutor.submitSafely {
                val (outWidth, outHeight) = when {
                    isOesTex -> {
                        newWidth to newHeight
                    }
                    // Swaps dimensions for quarter turns, for example a 640 x 480 read at 90
                    // degrees is reported as 480 x 640.
                    newRotation == 90 || newRotation == 270 -> {
                        newHeight to newWidth
                    }
                    else -> {
                        newWidth to newHeight
                    }
                }
                cb(outWidth, outHeight, newRotation, targetBuffer)
            }
        }

    }

    /**
     * Only the first call stops the thread and runs cb, synchronously on the caller's thread while
     * the lock is held.
     */
    fun destroy(cb: () -> Unit) {
        synchronized(lock) {
            if (destroyed.get()) return@synchronized
            destroyed.set(true)
            glThread.stop()
            CameraLogs.logger().i(TAG, "destroy ::")
            cb()
        }
    }

    private fun setup() {
        glThread.post(CameraGlThread.GLEventType.Init) {
            CameraLogs.logger().d(TAG, "setup :: width = $viewWidth, height = $viewHeight")
            GlErrorChecker.checkGlError("$TAG.setUp")
            // setViewPort posts a separate Config event, so the viewport is set after this Init
            // event finishes rather than here.
            setViewPort(viewWidth, viewHeight)
            GlErrorChecker.checkGlError("$TAG.setViewPort")
            // Created on the GL thread; texId stays 0 until this runs, which setFrameProcessor and
            // drawFrame rely on.
            texId = GlErrorChecker.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES)
            GlErrorChecker.checkGlError("$TAG.createOesTexture")
            frameProcessor?.onTextureId(texId)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private Api
    ///////////////////////////////////////////////////////////////////////////
    private val TAG = this.javaClass.simpleName

    /**
     * The single thread that runs every GL call posted by this class.
     */
    private val glThread = CameraGlThread()
}
