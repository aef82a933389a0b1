/*
 * Stateless singleton Supplier; get reads MeasurementFlags.allFlags, which initializes that class,
 * then returns o3.OooO00o() unchanged.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.o3;

import java.util.List;

public final class FlagSupplier1 implements Supplier {
    public static final FlagSupplier1 INSTANCE = new FlagSupplier1();

    @Override
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return o3.OooO00o();
    }
}
