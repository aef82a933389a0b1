/*
 * Picks an image's orientation or type by asking a list of ImageHeaderParser instances in order
 * and returning the first known answer. The two loop methods, OooO0OO and OooO0oO, hold the
 * first-match rule, and the public entry points only adapt a source into a callback that runs one
 * parser. A source can be a file-descriptor rewinder, a markable InputStream or a ByteBuffer.
 * Stream sources are marked once and reset after each parser, and rewinder sources are rewound
 * after each parser, so every parser sees the data from its start.
 */
package com.bumptech.glide.load;

import data.Defaults;

import pool.ArrayPool;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class OooO00o_2 {
    /**
     * Callback that runs one parser against an already prepared source and returns its
     * orientation, with -1 meaning unknown.
     */
    public interface OooOO0_2 {
        int OooO00o(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Callback that runs one parser against an already prepared source and returns its ImageType,
     * with UNKNOWN meaning no match.
     */
    public interface OooOO0O_2 {
        ImageType OooO00o(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Reads orientation through the rewinder: for each parser it opens a fresh FileInputStream on
     * the rewound file descriptor, buffers it with the pool and closes it afterwards.
     */
    @RequiresApi
    public static int OooO00o(@NonNull List<ImageHeaderParser> list, @NonNull final Defaults rewinder, @NonNull final ArrayPool byteArrayPool) throws IOException {
        return OooO0OO(list, new OooOO0_2() {
            @Override
            public int OooO00o(ImageHeaderParser parser) throws IOException {
                InputStream rewindable = null;
                int parseOrientation;
                try {
                    rewindable = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    parseOrientation = parser.getOrientation(rewindable, byteArrayPool);
                } catch (Throwable th) {
                    if (rewindable != null) {
                        try {
                            rewindable.close();
                        } catch (IOException unused2) {
                        }
                    }
                    // Rewinds before rethrowing so the descriptor is not left partly read after a
                    // failed parser.
                    rewinder.rewindAndGet();
                    throw th;
                }
                try {
                    rewindable.close();
                } catch (IOException unused) {
                }
                // Rewinds on success too, so the next parser or the caller starts reading from the
                // beginning again.
                rewinder.rewindAndGet();
                return parseOrientation;
            }
        });
    }

    /**
     * Returns -1 at once for a null stream; otherwise each parser reads from the same stream,
     * which is rewound between parsers.
     */
    public static int OooO0O0(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream inputStream, @NonNull final ArrayPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        InputStream is = inputStream;
        // Streams without mark support are wrapped in a pooled buffer so they can be rewound. The
        // mark's read limit is 5242880 bytes (5 × 1024 × 1024), which is how far a parser may read
        // and still be reset.
        if (!inputStream.markSupported()) {
            is = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        }
        // Every parser reads from the marked position and the stream is reset after each one.
        is.mark(5242880);
        final InputStream finalIs = is;
        return OooO0OO(parsers, new OooOO0_2() {
            @Override
            public int OooO00o(ImageHeaderParser parser) throws IOException {
                try {
                    int orientation = parser.getOrientation(finalIs, byteArrayPool);
                    return orientation;
                } finally {
                    // Reset runs in finally, so a parser that throws still leaves the stream at
                    // the mark.
                    finalIs.reset();
                }
            }
        });
    }

    /**
     * Stops at the first parser whose result is not -1; an empty list, or all parsers answering
     * -1, gives -1. For answers -1 then 6, the second parser's 6 is returned and any later parser
     * is never called.
     */
    public static int OooO0OO(@NonNull List<ImageHeaderParser> list, OooOO0_2 orientationParser) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int i2 = orientationParser.OooO00o(list.get(i));
            if (i2 != -1) {
                return i2;
            }
        }
        return -1;
    }

    /**
     * Type counterpart of the rewinder path above: each parser gets its own buffered stream on the
     * rewound descriptor, and the descriptor is rewound again after success or failure.
     */
    @RequiresApi
    @NonNull
    public static ImageType OooO0Oo(@NonNull List<ImageHeaderParser> list, @NonNull final Defaults rewinder, @NonNull final ArrayPool byteArrayPool) throws IOException {
        return OooO0oO(list, new OooOO0O_2() {
            @Override
            public ImageType OooO00o(ImageHeaderParser parser) throws IOException {
                InputStream is = null;
                ImageType type;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                    type = parser.getType(is);
                } catch (Throwable th) {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException unused2) {
                        }
                    }
                    rewinder.rewindAndGet();
                    throw th;
                }
                try {
                    is.close();
                } catch (IOException unused) {
                }
                rewinder.rewindAndGet();
                return type;
            }
        });
    }

    /**
     * A null buffer gives UNKNOWN without calling any parser; otherwise every parser is handed the
     * same buffer object.
     */
    @NonNull
    public static ImageType OooO0o(@NonNull List<ImageHeaderParser> parsers, @Nullable final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageType.UNKNOWN;
        }
        return OooO0oO(parsers, new OooOO0O_2() {
            @Override
            public ImageType OooO00o(ImageHeaderParser parser) throws IOException {
                return parser.getType(byteBuffer);
            }
        });
    }

    /**
     * Type counterpart of the InputStream path: null gives UNKNOWN, unmarkable streams are
     * wrapped, and the stream is marked once and reset after each parser.
     */
    @NonNull
    public static ImageType OooO0o0(@NonNull List<ImageHeaderParser> parsers, @Nullable InputStream inputStream, @NonNull final ArrayPool byteArrayPool) throws IOException {
        if (inputStream == null) {
            return ImageType.UNKNOWN;
        }
        InputStream is = inputStream;
        if (!inputStream.markSupported()) {
            is = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        }
        // Every parser reads from the marked position and the stream is reset after each one.
        is.mark(5242880);
        final InputStream finalIs = is;
        return OooO0oO(parsers, new OooOO0O_2() {
            @Override
            public ImageType OooO00o(ImageHeaderParser parser) throws IOException {
                try {
                    ImageType type = parser.getType(finalIs);
                    return type;
                } finally {
                    finalIs.reset();
                }
            }
        });
    }

    /**
     * Returns the first type that is not UNKNOWN, in list order; an empty list gives UNKNOWN.
     */
    @NonNull
    public static ImageType OooO0oO(@NonNull List<ImageHeaderParser> list, OooOO0O_2 typeParser) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageType type = typeParser.OooO00o(list.get(i));
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageType.UNKNOWN;
    }
}
