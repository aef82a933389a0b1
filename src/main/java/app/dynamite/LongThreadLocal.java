package app.dynamite;

/**
 * A long thread-local variable. This initializes itself with a value of 0L for every thread.
 *
 */
public final class LongThreadLocal extends ThreadLocal {

    public LongThreadLocal() {}
    @Override
    public final Object initialValue() {
        // Boxed to Long because the raw ThreadLocal stores Object.
        return 0L;
    }
}
