/*
 * Stateless singleton Supplier; get first reads MeasurementFlags.allFlags, initializing that
 * class, then returns i2.OooO0Oo() as is.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.i2;

import java.util.List;

public final class FlagSupplier202 implements Supplier {
    public static final FlagSupplier202 INSTANCE = new FlagSupplier202();

    @Override
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return i2.OooO0Oo();
    }
}
