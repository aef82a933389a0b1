package app.db.cursor;

/**
 * Marker type accepted by one of the {@link CursorHolder} constructors.
 */
public final class EmptyHolder {}
