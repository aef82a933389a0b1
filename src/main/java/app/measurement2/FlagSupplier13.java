/*
 * Stateless singleton Supplier; each get() casts the result of c2.OooOOo0() to int and returns it
 * boxed.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.c2;

import java.util.List;

public final class FlagSupplier13
        implements Supplier
{

    public static final FlagSupplier13 INSTANCE = new FlagSupplier13();

    @Override
    public final Object get()
    {
        List list = MeasurementFlags.allFlags;
        return (int) c2.OooOOo0();
    }
}
