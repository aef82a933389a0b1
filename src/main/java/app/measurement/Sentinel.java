package app.measurement;

/**
 * Marker type taken by the base measurement delegate constructor.
 */
public final class Sentinel  {
}
