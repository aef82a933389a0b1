/*
 * Callback that receives the video's new width and height in pixels.
 */
package media.listener;

public interface VideoSizeListener {
    void onVideoSizeChanged(int videoWidth, int videoHeight);
}
