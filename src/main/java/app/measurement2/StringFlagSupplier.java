/*
 * A shared singleton Supplier whose get first reads the flag registry list, then returns the
 * result of a static c2 call.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.c2;

import java.util.List;

public final class StringFlagSupplier implements Supplier
{
    public static final StringFlagSupplier INSTANCE = new StringFlagSupplier();

    @Override
    public final Object get()
    {
        // reading the registry makes sure FlagRegistry is initialized
        List list = FlagRegistry.FLAGS;
        return c2.OooOooO();
    }
}
