package app.measurement2;

/**
 * Marker type passed as the last constructor argument of FlagCache; carries no data.
 */
public final class EmptyMarker {
}
