/*
 * Offers one shared Supplier. Each get reads ConfigDefinitions.definitions, which initializes that
 * class, then returns c2.OooOo0o().
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.c2;

import java.util.List;

public final class ConfigSupplier implements Supplier {
    public static final ConfigSupplier instance = new ConfigSupplier();

    @Override
    public final Object get() {
        List list = ConfigDefinitions.definitions;
        return c2.OooOo0o();
    }
}
