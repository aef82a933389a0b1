/*
 * Stateless singleton Supplier; get first reads MeasurementFlags.allFlags, initializing that
 * class, then returns l2.OooO0OO() as is.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.l2;

import java.util.List;

public final class FlagSupplier242 implements Supplier {
    public static final FlagSupplier242 INSTANCE = new FlagSupplier242();

    @Override
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return l2.OooO0OO();
    }
}
