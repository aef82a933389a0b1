/*
 * Singleton Supplier. Reading MeasurementFlags.allFlags makes that class initialize first; get
 * then returns the static call's result cast to int.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.c2;

import java.util.List;

public final class IntValueSupplierA implements Supplier {
    public static final IntValueSupplierA INSTANCE = new IntValueSupplierA();

    @Override // app.measurement2.Supplier
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return (int) c2.OooO0Oo();
    }
}
