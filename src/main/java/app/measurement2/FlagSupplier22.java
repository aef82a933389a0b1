/*
 * Stateless singleton Supplier; each get() call forwards to k3.OooO0O0() and returns that result
 * unchanged to callers.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.k3;

import java.util.List;

public final class FlagSupplier22
        implements Supplier
{

    public static final FlagSupplier22 INSTANCE = new FlagSupplier22();

    @Override
    public final Object get()
    {
        List list = MeasurementFlags.allFlags;
        return k3.OooO0O0();
    }
}
