/*
 * Stateless singleton Supplier; after reading MeasurementFlags.allFlags it casts f2.OooO00o() to
 * int, so callers receive an Integer.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.f2;

import java.util.List;

public final class FlagSupplier9 implements Supplier {
    public static final FlagSupplier9 INSTANCE = new FlagSupplier9();

    @Override
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return (int) f2.OooO00o();
    }
}
