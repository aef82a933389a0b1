package app.measurement2;

import com.google.android.gms.internal.measurement.x3;

import java.util.List;

/**
 * Supplies a long flag value; the shared INSTANCE is the only instance made here.
 */
public final class LongFlagSupplier implements Supplier
{
    public static final LongFlagSupplier INSTANCE = new LongFlagSupplier();

    @Override
    public final Object get()
    {
        // reading the registry makes sure FlagRegistry is initialized
        List list = FlagRegistry.FLAGS;
        return x3.OooO();
    }
}
