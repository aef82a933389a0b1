/*
 * Shared singleton supplier returning the result of the static c2 OooOOO0 call.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.c2;

import java.util.List;

public final class SizeSupplier implements ValueSupplier {
    public static final SizeSupplier INSTANCE = new SizeSupplier();

    @Override
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return c2.OooOOO0();
    }
}
