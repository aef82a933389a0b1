/*
 * Single-method source of a result value, returned as a plain Object.
 */
package app.update2;

public interface ResultSupplier {
    Object getResult();
}
