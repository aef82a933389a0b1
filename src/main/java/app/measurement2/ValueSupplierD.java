/*
 * Singleton Supplier. Reading MeasurementFlags.allFlags makes that class initialize first; get
 * then returns the static call's result unchanged.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.c2;

import java.util.List;

public final class ValueSupplierD implements Supplier {
    public static final ValueSupplierD INSTANCE = new ValueSupplierD();

    @Override // app.measurement2.Supplier
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return c2.OooOOOo();
    }
}
