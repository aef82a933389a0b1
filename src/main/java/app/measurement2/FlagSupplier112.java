/*
 * Stateless singleton Supplier; get first reads MeasurementFlags.allFlags, initializing that
 * class, then returns w1.OooO0O0() as is.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.w1;

import java.util.List;

public final class FlagSupplier112 implements Supplier {
    public static final FlagSupplier112 INSTANCE = new FlagSupplier112();

    @Override
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return w1.OooO0O0();
    }
}
