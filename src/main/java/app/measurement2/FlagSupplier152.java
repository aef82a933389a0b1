/*
 * Stateless singleton Supplier; get first reads MeasurementFlags.allFlags, initializing that
 * class, then returns t1.OooO0O0() as is.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.t1;

import java.util.List;

public final class FlagSupplier152 implements Supplier {
    public static final FlagSupplier152 INSTANCE = new FlagSupplier152();

    @Override
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return t1.OooO0O0();
    }
}
