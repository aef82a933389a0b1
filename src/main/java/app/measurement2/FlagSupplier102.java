/*
 * Stateless singleton Supplier; get first reads MeasurementFlags.allFlags, initializing that
 * class, then returns z1.OooO0O0() as is.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.z1;

import java.util.List;

public final class FlagSupplier102 implements Supplier {
    public static final FlagSupplier102 INSTANCE = new FlagSupplier102();

    @Override
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return z1.OooO0O0();
    }
}
