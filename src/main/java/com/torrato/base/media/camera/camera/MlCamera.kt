/*
 * Preview frames flow from the camera callback into lastFrame, where saveFrame takes the newest
 * one and converts it on a single saver thread. Camera, preview view and rotation are shared
 * state: the preview starts once both an open camera and a surface exist, whichever comes second.
 * onDestroy releases the decoder and stops the saver.
 */
package com.torrato.base.media.camera.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.view.TextureView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.camera.frame.VideoFrame
import app.decode.ImageDecoder
import com.torrato.base.media.camera.constant.MlCameraFacing
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors

/**
 * The camera behind [CameraControl], on Android's camera API: opens the camera of the configured
 * facing with the preview size nearest the config, shows its preview on the preview view, keeps the
 * latest NV21 frame and saves it as a picture on request. With a lifecycle owner it opens on resume
 * and closes on pause.
 */
class MlCamera(
    private val context: Context,
    owner: LifecycleOwner?,
    private val decoder: ImageDecoder?,
    private val config: CameraConfig
) : CameraControl, DefaultLifecycleObserver {

    private var camera: Camera? = null
    private var previewView: TextureView? = null
    private var rotation = 0
    /**
     * Keeps counting across close and reopen, so frame indices only increase.
     */
    private var frameIndex = 0
    /**
     * Written by the preview callback and read by saveFrame and the saver thread; volatile makes
     * the newest frame visible to them.
     */
    @Volatile
    private var lastFrame: VideoFrame? = null
    /**
     * Runs saves one at a time in request order; after onDestroy shuts it down, a new saveFrame is
     * rejected with RejectedExecutionException.
     */
    private val saver = Executors.newSingleThreadExecutor()

    init {
        owner?.lifecycle?.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        openCamera(null)
    }

    override fun onPause(owner: LifecycleOwner) {
        closeCamera()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        decoder?.destroy()
        saver.shutdown()
    }

    /**
     * Returns true at once if already open; otherwise picks the first camera with the configured
     * facing, falling back to id 0, and returns false if Camera.open throws or gives null.
     */
    override fun openCamera(target: VideoFrame?): Boolean {
        if (camera != null) return true
        val wanted = if (config.facing == MlCameraFacing.FRONT) Camera.CameraInfo.CAMERA_FACING_FRONT
        else Camera.CameraInfo.CAMERA_FACING_BACK
        val info = Camera.CameraInfo()
        val id = (0 until Camera.getNumberOfCameras()).firstOrNull {
            Camera.getCameraInfo(it, info)
            info.facing == wanted
        } ?: 0
        val cam = try {
            Camera.open(id)
        } catch (e: RuntimeException) {
            return false
        } ?: return false
        val params = cam.parameters
        // Preview sizes are landscape: the config's portrait height is the preview width.
        params.supportedPreviewSizes?.minByOrNull {
            // Score is area difference plus the gap between width and the config's height. For
            // config 720x1280: 1280x720 scores 0, 720x1280 scores 560, 1920x1080 scores 1152640,
            // so 1280x720 wins. A null or empty list keeps the default size.
            Math.abs(it.width * it.height - config.width * config.height) + Math.abs(it.width - config.height)
        }?.let { params.setPreviewSize(it.width, it.height) }
        cam.parameters = params
        // Read back after applying, so frames carry the size actually in effect.
        val size = cam.parameters.previewSize
        cam.setPreviewCallback { data, _ ->
            lastFrame = VideoFrame(
                index = frameIndex++, timestamp = System.nanoTime(), width = size.width,
                height = size.height, data = data, rotation = rotation, facing = config.facing
            )
        }
        camera = cam
        // Starts only if the view already has a surface; otherwise onSurfaceTextureAvailable
        // starts it later.
        previewView?.surfaceTexture?.let { startPreview(it) }
        return true
    }

    /**
     * Does nothing while the camera is closed.
     */
    private fun startPreview(texture: SurfaceTexture) {
        camera?.apply {
            setPreviewTexture(texture)
            setDisplayOrientation(rotation)
            startPreview()
        }
    }

    /**
     * Clearing the callback first stops frames arriving during release; lastFrame is kept, and a
     * null camera lets openCamera reopen.
     */
    private fun closeCamera() {
        camera?.apply {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
    }

    override fun setPreviewView(previewView: TextureView) {
        this.previewView = previewView
        previewView.surfaceTexture?.let { startPreview(it) }
        previewView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) = startPreview(surface)
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit
            // Stops the preview but keeps the camera open; returning true lets the view release
            // the texture, and a new surface restarts the preview.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                camera?.stopPreview()
                return true
            }
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
        }
    }

    /**
     * Applies at once to the display and to frames delivered afterwards.
     */
    override fun setRotation(rotation: Int) {
        this.rotation = rotation
        camera?.setDisplayOrientation(rotation)
    }

    /** Saves the latest frame, turned by the rotation (and mirrored for the front camera), as a PNG. */
    override fun saveFrame(path: String, callback: (ret: Boolean, width: Int, height: Int) -> Unit) {
        // The frame is captured now, so later frames do not change what is saved; the failure
        // callback here runs on the caller's thread, the others on the saver thread.
        val frame = lastFrame
        if (frame == null || frame.data.isEmpty()) {
            callback(false, 0, 0)
            return
        }
        saver.execute {
            val size = try {
                var bitmap = Bitmap.createBitmap(nv21ToArgb(frame), frame.width, frame.height, Bitmap.Config.ARGB_8888)
                // Rotation swaps the size: a 640x480 frame at 90 degrees saves as 480x640, which
                // the callback reports.
                val matrix = Matrix().apply {
                    postRotate(frame.rotation.toFloat())
                    if (frame.facing == MlCameraFacing.FRONT) postScale(-1f, 1f)
                }
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                File(path).parentFile?.mkdirs()
                FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                bitmap.width to bitmap.height
            } catch (e: Exception) {
                null
            }
            if (size != null) callback(true, size.first, size.second) else callback(false, 0, 0)
        }
    }

    /**
     * NV21 holds w*h luma bytes, then interleaved V,U pairs, one per 2x2 block. For w=4, h=2,
     * pixel (3,1): uv = 8 + 0*4 + 2 = 10, so V is byte 10 and U byte 11. Missing chroma bytes read
     * as -128, which becomes 0, a neutral value. Coefficients follow BT.601 with luma offset 16.
     */
    private fun nv21ToArgb(frame: VideoFrame): IntArray {
        val w = frame.width
        val h = frame.height
        val data = frame.data
        val out = IntArray(w * h)
        for (y in 0 until h) {
            for (x in 0 until w) {
                val lum = (data[y * w + x].toInt() and 0xFF) - 16
                val uv = w * h + (y shr 1) * w + (x and 1.inv())
                val v = (data.getOrElse(uv) { -128 }.toInt() and 0xFF) - 128
                val u = (data.getOrElse(uv + 1) { -128 }.toInt() and 0xFF) - 128
                val c = 1.164f * lum.coerceAtLeast(0)
                val r = (c + 1.596f * v).toInt().coerceIn(0, 255)
                val g = (c - 0.813f * v - 0.391f * u).toInt().coerceIn(0, 255)
                val b = (c + 2.018f * u).toInt().coerceIn(0, 255)
                out[y * w + x] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        return out
    }
}
