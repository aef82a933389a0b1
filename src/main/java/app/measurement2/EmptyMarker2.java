package app.measurement2;

/**
 * Has no members, so it carries no state.
 */
public final class EmptyMarker2 {
}
