// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), which no registry serves: only the members
// the project calls; the SVGA format is not decoded. Java, as its callers use both setCallback() and
// the callback property.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Holds an SVGADrawable and its playback settings; the stand-in has no frames to step through.
 */
public class SVGAImageView extends ImageView {

    public enum FillMode {
        Backward, Forward
    }

    /**
     * Stored only: this stub never calls it, while SVGAPlayer's view reports onStep, onRepeat and
     * onFinished as it plays.
     */
    private SVGACallback callback;
    /**
     * Kept but never read, since nothing plays and so no loops run.
     */
    private int loops = 0;
    private boolean clearsAfterStop = true;
    private boolean clearsAfterDetached = true;
    private FillMode fillMode = FillMode.Forward;
    private boolean isAnimating = false;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean getClearsAfterDetached() {
        return clearsAfterDetached;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    /**
     * Starts only when the view holds an SVGADrawable.
     */
    public void startAnimation() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable)) return;
        ((SVGADrawable) drawable).setCleared(false);
        isAnimating = true;
    }

    /** Stops the animation and drops what it showed. */
    public void clear() {
        stopAnimation(true);
    }

    public void stopAnimation(boolean clear) {
        isAnimating = false;
        Drawable drawable = getDrawable();
        if (drawable instanceof SVGADrawable) {
            ((SVGADrawable) drawable).setCleared(clear);
        }
    }

    /**
     * percentage is ignored, while SVGAPlayer's view first moves to the frame at that fraction.
     */
    public void stepToPercentage(double percentage, boolean andPlay) {
        if (andPlay) startAnimation();
    }
}
