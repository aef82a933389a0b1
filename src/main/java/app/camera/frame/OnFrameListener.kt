/*
 * Single-method callback that a frame producer calls with a VideoFrame.
 */
package app.camera.frame

/**
 * frame listener
 */
interface OnFrameListener {
    fun onFrame(frame: VideoFrame)
}
