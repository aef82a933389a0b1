/*
 * Stateless singleton Supplier; get first reads MeasurementFlags.allFlags, initializing that
 * class, then returns r3.OooO0OO() as is.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.r3;

import java.util.List;

public final class FlagSupplier142 implements Supplier {
    public static final FlagSupplier142 INSTANCE = new FlagSupplier142();

    @Override
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return r3.OooO0OO();
    }
}
