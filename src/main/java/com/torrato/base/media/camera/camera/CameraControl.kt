/*
 * Declares what a camera backend must offer: opening into a VideoFrame target, a TextureView
 * preview, rotation, and saving a frame with a callback reporting success and size.
 */
package com.torrato.base.media.camera.camera

import android.view.TextureView
import app.camera.frame.VideoFrame

interface CameraControl {
    fun openCamera(target: VideoFrame?) : Boolean
    fun setPreviewView(previewView: TextureView)
    fun setRotation(rotation : Int)
    fun saveFrame(path: String, callback: (ret: Boolean, width: Int, height: Int) -> Unit)
}
