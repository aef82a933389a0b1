/*
 * Stateless singleton Supplier; get reads MeasurementFlags.allFlags, which initializes that class,
 * then returns p2.OooO0OO() unchanged.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.p2;

import java.util.List;

public final class FlagSupplier6 implements Supplier {
    public static final FlagSupplier6 INSTANCE = new FlagSupplier6();

    @Override
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return p2.OooO0OO();
    }
}
