/*
 * A SurfaceView that acts as the video render target. The constructor registers the view as its
 * own holder callback, and when the surface is created it passes the holder to the attached
 * PlayerControl through setDisplay. setVideoSize stores the video dimensions and requests a new
 * layout, and onMeasure then forces the measured size to those values. setPlayer has to run before
 * the surface is created, because surfaceCreated calls player without a null check.
 */
package com.cydanix.media.render;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.cydanix.media.TextureViewOutlineProvider;
import com.cydanix.media.base.PlayerControl;
import com.cydanix.media.base.RenderView;

public class SurfaceRenderView extends SurfaceView implements RenderView, SurfaceHolder.Callback {
    protected PlayerControl player;

    private int videoWidth;
    private int videoHeight;

    public SurfaceRenderView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public PlayerControl getPlayer() {
        return player;
    }

    @Override
    public View getRenderView() {
        return this;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Until both sizes are positive, the size taken from the measure specs stands. After that
        // the specs are overridden; for example, 1920 by 1080 measures as 1920 by 1080 pixels
        // whatever the parent's bounds are.
        if (videoWidth > 0 && videoHeight > 0) {
            setMeasuredDimension(videoWidth, videoHeight);
        }
    }

    @Override
    public void setPlayer(PlayerControl player) {
        this.player = player;
    }

    public void setRadius(float radius) {
        setOutlineProvider(new TextureViewOutlineProvider(radius));
        setClipToOutline(true);
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        // requestLayout makes the view measure again, so onMeasure picks up the new size.
        requestLayout();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
