/*
 * Stateless singleton Supplier; get first reads MeasurementFlags.allFlags, initializing that
 * class, then returns s2.OooO0OO() as is.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.s2;

import java.util.List;

public final class FlagSupplier122 implements Supplier {
    public static final FlagSupplier122 INSTANCE = new FlagSupplier122();

    @Override
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return s2.OooO0OO();
    }
}
