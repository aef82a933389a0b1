/*
 * Stateless singleton Supplier; get reads MeasurementFlags.allFlags, which initializes that class,
 * then returns q4.OooO0O0() unchanged.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.q4;

import java.util.List;

public final class FlagSupplier2 implements Supplier {
    public static final FlagSupplier2 INSTANCE = new FlagSupplier2();

    @Override
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return q4.OooO0O0();
    }
}
