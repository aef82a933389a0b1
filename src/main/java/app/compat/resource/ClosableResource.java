/*
 * Final Closeable that keeps the inherited do-nothing close unchanged.
 */
package app.compat.resource;

public final class ClosableResource extends ClosableBase {
}
