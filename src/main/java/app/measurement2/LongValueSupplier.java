/*
 * Shared singleton supplier returning the result of the static l2 call on every get.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.l2;

import java.util.List;

public final class LongValueSupplier implements ValueSupplier {
    public static final LongValueSupplier INSTANCE = new LongValueSupplier();

    @Override
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return l2.OooO0Oo();
    }
}
