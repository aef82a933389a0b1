/*
 * Interface binding a PlayerControl to a View and a video size.
 */
package com.cydanix.media.base;

import android.view.View;

public interface RenderView {
    void setPlayer(PlayerControl player);
    View getRenderView();
    void setVideoSize(int width, int height);
}
