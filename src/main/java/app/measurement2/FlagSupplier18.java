/*
 * Stateless singleton Supplier; each get() call forwards to u3.OooO0O0() and returns that result
 * unchanged to callers.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.u3;

import java.util.List;

public final class FlagSupplier18
        implements Supplier
{

    public static final FlagSupplier18 INSTANCE = new FlagSupplier18();

    @Override
    public final Object get()
    {
        List list = MeasurementFlags.allFlags;
        return u3.OooO0O0();
    }
}
