/*
 * Declares a single method that yields a primitive boolean value.
 */
package app.measurement2;

public abstract interface BooleanValueSupplier {
    public abstract boolean getValue();
}
