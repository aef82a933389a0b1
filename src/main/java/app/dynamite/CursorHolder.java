/*
 * Exposes a mutable Cursor field that callers set and read directly.
 */
package app.dynamite;

import android.database.Cursor;

/**
 * Holds a {@link Cursor}.
 */
public final class CursorHolder {

    public CursorHolder() {}
    public Cursor cursor;

    public CursorHolder(CursorSource cursorContainer) {}
}
