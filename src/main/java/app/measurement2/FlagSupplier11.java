/*
 * Stateless singleton Supplier; each get() call forwards to o3.OooO0OO() and returns that result
 * unchanged to callers.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.o3;

import java.util.List;

public final class FlagSupplier11
        implements Supplier
{

    public static final FlagSupplier11 INSTANCE = new FlagSupplier11();

    @Override
    public final Object get()
    {
        List list = MeasurementFlags.allFlags;
        return o3.OooO0OO();
    }
}
