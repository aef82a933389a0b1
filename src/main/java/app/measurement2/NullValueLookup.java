/*
 * ValueLookup that answers null for every app id and key.
 */
package app.measurement2;

public final class NullValueLookup implements ValueLookup {
    public static final NullValueLookup INSTANCE = new NullValueLookup();

    @Override
    public String lookup(String referrer, String type) {
        return null;
    }
}
