/*
 * Base class for a target whose size is fixed when it is constructed. The request is kept in a
 * field set and read through the final accessors. Size queries are answered at once from the
 * stored width and height, and the drawable and lifecycle hooks do nothing unless a subclass
 * overrides them.
 */
package com.bumptech.glide.request.target;

import request.Request;

import util.DimensionUtils;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class OooO0OO<Z> implements Target<Z> {
    /**
     * Fixed height reported to size callbacks.
     */
    public final int OooOOO;
    @Nullable
    public Request OooOOOO;
    /**
     * Fixed width reported to size callbacks.
     */
    public final int OooOOO0;

    @Override
    public void OooO(@Nullable Drawable drawable) {
    }

    @Override
    public void OooO0o0(@Nullable Drawable drawable) {
    }

    @Override
    @Nullable
    public final Request OooO0o() {
        return this.OooOOOO;
    }

    @Override
    public final void OooO0oo(@Nullable Request request) {
        this.OooOOOO = request;
    }

    /**
     * Answers synchronously with the constructor's dimensions, so the callback runs before this
     * method returns.
     */
    @Override
    public final void OooOO0O(@NonNull SizeReadyCallback cb) {
        cb.onSizeReady(this.OooOOO0, this.OooOOO);
    }

    /**
     * The other callback method ignores the callback it receives.
     */
    @Override
    public final void OooO00o(@NonNull SizeReadyCallback cb) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Passes Integer.MIN_VALUE for both sides, so it relies on isValidDimensions accepting that
     * value; if it is rejected, this constructor throws.
     */
    public OooO0OO() {
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Dimensions are checked once here, and the fields are final, so later size callbacks always
     * get the checked values.
     */
    public OooO0OO(int width, int height) {
        if (DimensionUtils.isValidDimensions(width, height)) {
            this.OooOOO0 = width;
            this.OooOOO = height;
            return;
        }
        // Builds the message from both given values; for width 0 and height 100 it ends with
        // "given width: 0 and height: 100".
        StringBuilder sb = new StringBuilder();
        sb.append("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: ");
        sb.append(width);
        sb.append(" and height: ");
        sb.append(height);
        throw new IllegalArgumentException(sb.toString());
    }
}
