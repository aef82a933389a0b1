/*
 * Declares a single method that returns one value as a plain Object.
 */
package app.measurement2;

public abstract interface ValueSupplier {
    public abstract Object get();
}
