/*
 * Configures a text paint from an optional font style and caches one measured width, recomputing
 * it only while the dirty flag is set. Setting a font, a failed load or an asynchronous font
 * result marks the cache dirty and notifies a weakly held listener. That listener also supplies
 * the drawable state copied into the paint.
 */
package app.ui.text;

import app.lib.core.ui.font.FontLoadCallback;
import app.lib.core.ui.font.FontStyle;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.lang.ref.WeakReference;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class FontState {
    public final TextPaint paint;
    public boolean dirty;
    public float textWidth;
    @Nullable
    public WeakReference<StateListener> listenerRef;
    @Nullable
    public FontStyle font;

    public final FontLoadCallback fontCallback = new FontLoadCallback() {
        @Override
        public void onFontRetrieved(@NonNull Typeface typeface, boolean fontResolvedSynchronously) {
            if (!fontResolvedSynchronously) {
                dirty = true;
                // Only an asynchronous retrieval notifies the listener.
                StateListener listener = listenerRef.get();
                if (listener != null) {
                    listener.onFontLoaded();
                }
            }
        }

        @Override
        public void onFontRetrievalFailed(int reason) {
            dirty = true;
            StateListener listener = listenerRef.get();
            if (listener != null) {
                listener.onFontLoaded();
            }
        }
    };

    public FontState(@Nullable StateListener listener) {
        this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.dirty = true;
        // Starting with an empty reference keeps listenerRef non-null, so callers only check the
        // referent.
        this.listenerRef = new WeakReference<>(null);
        setListener(listener);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public final float measureWidth(@Nullable CharSequence text) {
        if (text == null) {
            return 0;
        }
        return paint.measureText(text, 0, text.length());
    }

    @Nullable
    public FontStyle getFont() {
        return font;
    }

    @NonNull
    public TextPaint getPaint() {
        return paint;
    }

    /**
     * The cache is not tied to source. Measuring "ab" and then "abcd" without setDirty(true) in
     * between returns the width of "ab" both times.
     */
    public float measureCached(String source) {
        if (dirty) {
            textWidth = measureWidth(source);
            dirty = false;
            return textWidth;
        } else {
            return textWidth;
        }
    }

    public void setListener(@Nullable StateListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    public void setFont(@Nullable FontStyle font, Context context) {
        // Fonts are compared by identity, so passing the same FontStyle again does nothing.
        // Passing null clears the font and notifies the listener, but leaves the paint and dirty
        // unchanged.
        if (this.font != font) {
            this.font = font;

            if (font != null) {
                font.updateMeasureState(context, paint, fontCallback);
                StateListener listener = listenerRef.get();
                if (listener != null) {
                    // The listener's state is copied in between the measure and draw updates, so
                    // updateDrawState sees it.
                    paint.drawableState = listener.getState();
                }
                font.updateDrawState(context, paint, fontCallback);
                dirty = true;
            }

            StateListener listener = listenerRef.get();
            if (listener != null) {
                listener.onFontLoaded();
                listener.onStateChange(listener.getState());
            }
        }
    }

    public void applyFont(Context context) {
        // Needs a font set through setFont; with none, this throws NullPointerException.
        font.updateDrawState(context, paint, fontCallback);
    }

    /**
     * Interface used to listen to font loads and state changes in FontState clients
     * e.g. Views or Drawables
     */
    public interface StateListener {
        void onFontLoaded();

        @NonNull
        int[] getState();

        boolean onStateChange(int[] state);
    }
}
