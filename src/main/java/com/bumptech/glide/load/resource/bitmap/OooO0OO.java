/*
 * Decodes a Bitmap from an InputStream by handing it to a Downsampler. The source is wrapped in a
 * pooled buffered stream unless it already is one, then in an ExceptionCatcher and an Executor.
 * The nested callback lets a read error recorded by the catcher fail the decode after it finishes.
 */
package com.bumptech.glide.load.resource.bitmap;

import load.Options;

import load.ResourceDecoder;

import engine.Resource;

import pool.ArrayPool;
import pool.BitmapPool;

import util.ExceptionCatcher;
import util.Executor;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public class OooO0OO implements ResourceDecoder<InputStream, Bitmap> {
    /**
     * Pool passed to any buffered stream this decoder creates itself.
     */
    public final ArrayPool OooO0O0;
    public final Downsampler OooO00o;

    /**
     * Decode callbacks tied to one buffered stream and its exception catcher, made fresh for each
     * decode call.
     */
    public static class OooO00o_2 implements Downsampler.DecodeCallbacks {
        public final ExceptionCatcher OooO0O0;
        public final RecyclableBufferedInputStream OooO00o;

        public OooO00o_2(RecyclableBufferedInputStream stream, ExceptionCatcher exceptionCatcher) {
            this.OooO00o = stream;
            this.OooO0O0 = exceptionCatcher;
        }

        @Override
        public void OooO00o() {
            this.OooO00o.OooO0OO();
        }

        /**
         * The catcher records read exceptions rather than passing them on, so they are checked
         * here once decoding ends. A recorded exception returns any decoded bitmap to the pool and
         * is then thrown.
         */
        @Override
        public void onDecodeComplete(BitmapPool bitmapPool, Bitmap bitmap) throws IOException {
            IOException exception = this.OooO0O0.getException();
            if (exception != null) {
                if (bitmap != null) {
                    bitmapPool.put(bitmap);
                }
                throw exception;
            }
        }
    }

    public OooO0OO(Downsampler downsampler, ArrayPool arrayPool) {
        this.OooO00o = downsampler;
        this.OooO0O0 = arrayPool;
    }

    /**
     * Whether the source can be handled is decided by the Downsampler alone; options are not
     * consulted.
     */
    @Override
    public boolean OooO0O0(@NonNull InputStream source, @NonNull Options options) {
        return this.OooO00o.handles(source);
    }

    /**
     * The callback gets the buffered stream itself, while the Downsampler reads through the
     * catcher-based wrapper.
     */
    @Override
    public Resource<Bitmap> OooO00o(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        RecyclableBufferedInputStream bufferedStream;
        boolean ownsBufferedStream;
        // An incoming RecyclableBufferedInputStream belongs to the caller and is used as is; only
        // a stream created here is marked as owned.
        if (source instanceof RecyclableBufferedInputStream) {
            bufferedStream = (RecyclableBufferedInputStream) source;
            ownsBufferedStream = false;
        } else {
            bufferedStream = new RecyclableBufferedInputStream(source, this.OooO0O0);
            ownsBufferedStream = true;
        }
        // The catcher is obtained before the try block so the finally clause can always release
        // it.
        ExceptionCatcher exceptionStream = ExceptionCatcher.obtain(bufferedStream);
        Executor wrapper = new Executor(exceptionStream);
        try {
            return this.OooO00o.decode(wrapper, width, height, options, new OooO00o_2(bufferedStream, exceptionStream));
        } finally {
            exceptionStream.release();
            // OooO0Oo is called only on a buffer this method created, never on one passed in by
            // the caller.
            if (ownsBufferedStream) {
                bufferedStream.OooO0Oo();
            }
        }
    }
}
