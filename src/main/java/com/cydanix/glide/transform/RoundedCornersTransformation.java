/*
 * Rounds a bitmap's corners after the superclass's OooO0O0 has produced its result. roundBitmap
 * takes a same-size ARGB_8888 bitmap from the pool, or creates one when the pool returns null. It
 * then paints the source into that bitmap through a clamped BitmapShader as an anti-aliased
 * rounded rectangle, using the radius field for both corner axes.
 */
package com.cydanix.glide.transform;

import Oooo0o0.OooOo00_2;

import OoooO0.Oooo000_2;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends Oooo000_2 {
    /**
     * Used as both the x and y corner radius; it is public and read again on every roundBitmap
     * call.
     */
    public float radius;

    public RoundedCornersTransformation(float radius) {
        super();
        this.radius = radius;
    }

    @Override
    public Bitmap OooO0O0(OooOo00_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = super.OooO0O0(pool, toTransform, outWidth, outHeight);
        result = roundBitmap(pool, result);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    public final Bitmap roundBitmap(OooOo00_2 pool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), config);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));

        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);

        return result;
    }

}
