/*
 * Stateless singleton Supplier; each get() call forwards to c2.OooO0oO() and returns that result
 * unchanged to callers.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.c2;

import java.util.List;

public final class FlagSupplier03
        implements Supplier
{

    public static final FlagSupplier03 INSTANCE = new FlagSupplier03();

    @Override
    public final Object get()
    {
        List list = MeasurementFlags.allFlags;
        return c2.OooO0oO();
    }
}
