/*
 * Stateless singleton Supplier; each get() call forwards to c2.OooOo0() and returns that result
 * unchanged to callers.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.c2;

import java.util.List;

public final class FlagSupplier25
        implements Supplier
{

    public static final FlagSupplier25 INSTANCE = new FlagSupplier25();

    @Override
    public final Object get()
    {
        List list = MeasurementFlags.allFlags;
        return c2.OooOo0();
    }
}
