/*
 * Stateless singleton Supplier; get first reads MeasurementFlags.allFlags, initializing that
 * class, then returns d4.OooO0OO() as is.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.d4;

import java.util.List;

public final class FlagSupplier252 implements Supplier {
    public static final FlagSupplier252 INSTANCE = new FlagSupplier252();

    @Override
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return d4.OooO0OO();
    }
}
