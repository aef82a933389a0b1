/*
 * Marker interface with no methods, implemented by NoOpListener.
 */
package app.compat.resource;

public interface Listener {
}
