/*
 * Per-thread boolean flag whose value starts as false on every thread.
 */
package api.client;

public final class ThreadFlag extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return Boolean.FALSE;
    }
}
