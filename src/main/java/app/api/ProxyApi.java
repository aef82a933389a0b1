/*
 * Marker type for the proxy API object; it declares no methods.
 */
package app.api;

public interface ProxyApi {
}
