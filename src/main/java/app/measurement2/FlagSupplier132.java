/*
 * Stateless singleton Supplier; get reads MeasurementFlags.allFlags, which initializes that class,
 * then returns q1.OooO0Oo() unchanged.
 */
package app.measurement2;

import java.util.List;

public final class FlagSupplier132 implements Supplier {
    public static final FlagSupplier132 INSTANCE = new FlagSupplier132();

    @Override
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return com.google.android.gms.internal.measurement.q1.OooO0Oo();
    }
}
