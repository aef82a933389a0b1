/*
 * Stateless singleton Supplier; get first reads MeasurementFlags.allFlags, initializing that
 * class, then returns i2.OooO0OO() as is.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.i2;

import java.util.List;

public final class FlagSupplier222 implements Supplier {
    public static final FlagSupplier222 INSTANCE = new FlagSupplier222();

    @Override
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return i2.OooO0OO();
    }
}
