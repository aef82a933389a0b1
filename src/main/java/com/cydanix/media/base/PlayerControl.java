/*
 * Playback contract with surface attachment and play, pause and resume calls.
 */
package com.cydanix.media.base;

import android.view.Surface;
import android.view.SurfaceHolder;

public interface PlayerControl {
    void setDisplay(SurfaceHolder holder);
    void setSurface(Surface surface);
    void resume();
    void pause();
    void play();
}
