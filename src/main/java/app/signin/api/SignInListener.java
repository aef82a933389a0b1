/*
 * Marker interface with no methods; SignInMarker implements it.
 */
package app.signin.api;

public interface SignInListener {
}
