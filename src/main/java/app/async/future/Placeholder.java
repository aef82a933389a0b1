package app.async.future;

/**
 * Marker type accepted by the {@link LatchListener} constructor.
 */
public final class Placeholder {}
