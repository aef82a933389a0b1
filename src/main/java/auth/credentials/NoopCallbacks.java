/*
 * Final class with no members that implements DeprecatedMarker.
 */
package auth.credentials;

import app.compat.DeprecatedMarker;

public final class NoopCallbacks implements DeprecatedMarker {
}
