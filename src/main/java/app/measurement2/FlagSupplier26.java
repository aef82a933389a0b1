/*
 * Stateless singleton Supplier; each get() call forwards to v2.OooO0Oo() and returns that result
 * unchanged to callers.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.v2;

import java.util.List;

public final class FlagSupplier26
        implements Supplier
{

    public static final FlagSupplier26 INSTANCE = new FlagSupplier26();

    @Override
    public final Object get()
    {
        List list = MeasurementFlags.allFlags;
        return v2.OooO0Oo();
    }
}
