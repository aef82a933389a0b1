/*
 * Shared singleton supplier returning the static c2 value narrowed to int and boxed.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.c2;

import java.util.List;

public final class IntValueSupplier implements ValueSupplier {
    public static final IntValueSupplier INSTANCE = new IntValueSupplier();

    @Override
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return (int) c2.Oooo0OO();
    }
}
