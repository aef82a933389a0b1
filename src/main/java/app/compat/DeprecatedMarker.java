package app.compat;

/** Empty marker interface. */
@Deprecated
public interface DeprecatedMarker {}
