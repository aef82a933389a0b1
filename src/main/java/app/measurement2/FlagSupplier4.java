/*
 * Stateless singleton Supplier; get reads MeasurementFlags.allFlags, which initializes that class,
 * then returns c2.OooOO0() unchanged.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.c2;

import java.util.List;

public final class FlagSupplier4 implements Supplier {
    public static final FlagSupplier4 INSTANCE = new FlagSupplier4();

    @Override
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return c2.OooOO0();
    }
}
