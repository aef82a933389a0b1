/*
 * Stateless singleton Supplier; each get() call forwards to c2.OooO0OO() and returns that result
 * unchanged to callers.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.c2;

import java.util.List;

public final class FlagSupplier12
        implements Supplier
{

    public static final FlagSupplier12 INSTANCE = new FlagSupplier12();

    @Override
    public final Object get()
    {
        List list = MeasurementFlags.allFlags;
        return c2.OooO0OO();
    }
}
