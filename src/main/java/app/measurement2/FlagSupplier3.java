/*
 * Stateless singleton Supplier; get reads MeasurementFlags.allFlags, which initializes that class,
 * then returns m4.OooO0OO() unchanged.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.m4;

import java.util.List;

public final class FlagSupplier3 implements Supplier {
    public static final FlagSupplier3 INSTANCE = new FlagSupplier3();

    @Override
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return m4.OooO0OO();
    }
}
