/*
 * Stateless singleton Supplier; get reads MeasurementFlags.allFlags, which initializes that class,
 * then returns t4.OooO0O0() unchanged.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.t4;

import java.util.List;

public final class FlagSupplier7 implements Supplier {
    public static final FlagSupplier7 INSTANCE = new FlagSupplier7();

    @Override
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return t4.OooO0O0();
    }
}
