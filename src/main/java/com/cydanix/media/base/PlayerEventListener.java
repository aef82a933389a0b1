/*
 * Interface supplying the play view and rotation preferences, and receiving rotation, state and
 * video-size notifications.
 */
package com.cydanix.media.base;

public interface PlayerEventListener {
    BaseVideoView getPlayView();
    boolean supportSensorRotate();
    boolean rotateWithSystem();
    void screenChangeWithRotation(int rotation);
    void onStateChange(int state);
    void onVideoSizeChanged(int videoWidth, int videoHeight);
}
