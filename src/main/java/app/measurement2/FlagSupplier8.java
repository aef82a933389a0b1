/*
 * Stateless singleton Supplier; get reads MeasurementFlags.allFlags, which initializes that class,
 * then returns j4.OooO0O0() unchanged.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.j4;

import java.util.List;

public final class FlagSupplier8 implements Supplier {
    public static final FlagSupplier8 INSTANCE = new FlagSupplier8();

    @Override
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return j4.OooO0O0();
    }
}
