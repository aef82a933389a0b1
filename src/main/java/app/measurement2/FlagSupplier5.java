/*
 * Stateless singleton Supplier; get reads MeasurementFlags.allFlags, which initializes that class,
 * then returns a4.OooO0O0() unchanged.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.a4;

import java.util.List;

public final class FlagSupplier5 implements Supplier {
    public static final FlagSupplier5 INSTANCE = new FlagSupplier5();

    @Override
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return a4.OooO0O0();
    }
}
