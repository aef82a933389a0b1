package app.measurement2;

/**
 * Interface that provides a way to override value lookup behavior.
 */
public interface ValueLookup {

    /**
     * Returns the value stored for the given app id and key, or null.
     */
    String lookup(String appId, String type);
}
