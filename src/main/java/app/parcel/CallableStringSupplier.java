/*
 * Produces its message lazily by running the callable on every getMessage call, with nothing
 * cached between calls.
 */
package app.parcel;

import java.util.concurrent.Callable;

public final class CallableStringSupplier extends CertificateCheckResult {

    public final Callable callable;

    public CallableStringSupplier(Callable callable, PlaceholderOne marker) {
        super(false, 1, 5, null, null, null);
        this.callable = callable;
    }

    @Override
    public final String getMessage() {
        try {
            return (String) callable.call();
        } catch (Exception e) {
            // Checked exceptions from the callable are rethrown unchecked, since getMessage
            // declares no checked exceptions.
            throw new RuntimeException(e);
        }
    }
}
