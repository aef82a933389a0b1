/*
 * Shared singleton supplier returning the result of the static i2 call on every get.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.i2;

import java.util.List;

public final class ObjectSupplier implements ValueSupplier {
    public static final ObjectSupplier INSTANCE = new ObjectSupplier();

    @Override
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return i2.OooO0o0();
    }
}
