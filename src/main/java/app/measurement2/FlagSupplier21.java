/*
 * Stateless singleton Supplier; each get() call forwards to v2.OooO0OO() and returns that result
 * unchanged to callers.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.v2;

import java.util.List;

public final class FlagSupplier21
        implements Supplier
{

    public static final FlagSupplier21 INSTANCE = new FlagSupplier21();

    @Override
    public final Object get()
    {
        List list = MeasurementFlags.allFlags;
        return v2.OooO0OO();
    }
}
