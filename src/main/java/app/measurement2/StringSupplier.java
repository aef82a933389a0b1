/*
 * Shared singleton supplier returning the result of the static x3 call on every get.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.x3;

import java.util.List;

public final class StringSupplier implements ValueSupplier {
    public static final StringSupplier INSTANCE = new StringSupplier();

    @Override
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return x3.OooOO0o();
    }
}
