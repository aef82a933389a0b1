package app.measurement2;

/**
 * Holds no members or behaviour.
 */
public final class BroadcastHandler {}
