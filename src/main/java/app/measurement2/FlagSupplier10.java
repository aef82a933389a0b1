/*
 * Stateless singleton Supplier; each get() casts the result of o3.OooO0O0() to int and returns it
 * boxed.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.o3;

import java.util.List;

public final class FlagSupplier10
        implements Supplier
{

    public static final FlagSupplier10 INSTANCE = new FlagSupplier10();

    @Override
    public final Object get()
    {
        List list = MeasurementFlags.allFlags;
        return (int) o3.OooO0O0();
    }
}
