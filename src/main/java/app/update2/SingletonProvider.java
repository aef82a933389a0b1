/*
 * Caches the first result of a wrapped ResultSupplier using double-checked locking, then drops the
 * supplier so it can be collected.
 */
package app.update2;

/**
 * Wraps a supplier so that it is asked once; every later call returns the same result.
 */
public final class SingletonProvider implements ResultSupplier {
    private static final Object UNSET = new Object();
    private volatile ResultSupplier supplier;
    /**
     * UNSET rather than null marks "not yet computed", so a null result is cached too and the
     * supplier is asked only once.
     */
    private volatile Object instance = UNSET;

    private SingletonProvider(ResultSupplier supplier) {
        this.supplier = supplier;
    }

    public static ResultSupplier of(ResultSupplier supplier) {
        if (supplier instanceof SingletonProvider) {
            return supplier;
        }
        return new SingletonProvider(supplier);
    }

    @Override
    public Object getResult() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    // If getResult throws, neither field changes, so the next call asks the
                    // supplier again.
                    result = supplier.getResult();
                    instance = result;
                    supplier = null;
                }
            }
        }
        return result;
    }
}
