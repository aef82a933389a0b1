/*
 * Stateless singleton Supplier; after reading MeasurementFlags.allFlags it casts c2.OooO0o0() to
 * int, so callers receive an Integer.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.c2;

import java.util.List;

public final class FlagSupplier212 implements Supplier {
    public static final FlagSupplier212 INSTANCE = new FlagSupplier212();

    @Override
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return (int) c2.OooO0o0();
    }
}
