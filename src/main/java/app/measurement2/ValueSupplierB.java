/*
 * Singleton Supplier. Reading MeasurementFlags.allFlags makes that class initialize first; get
 * then returns the static call's result unchanged.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.q1;

import java.util.List;

public final class ValueSupplierB implements Supplier {
    public static final ValueSupplierB INSTANCE = new ValueSupplierB();

    @Override // app.measurement2.Supplier
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return q1.OooO0OO();
    }
}
