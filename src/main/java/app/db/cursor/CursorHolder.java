package app.db.cursor;

import android.database.Cursor;

/**
 * Holds a {@link Cursor} instance.
 */
public final class CursorHolder {
    /**
     * Held {@link Cursor}.
     */
    public Cursor cursor;

    public CursorHolder() {}

    /**
     * The argument is ignored; cursor stays null, as with the no-argument constructor.
     */
    public CursorHolder(EmptyHolder holder) {}
}
