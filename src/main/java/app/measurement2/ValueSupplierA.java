/*
 * Singleton Supplier. Reading MeasurementFlags.allFlags makes that class initialize first; get
 * then returns the static call's result unchanged.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.x3;

import java.util.List;

public final class ValueSupplierA implements Supplier {
    public static final ValueSupplierA INSTANCE = new ValueSupplierA();

    @Override // app.measurement2.Supplier
    public final Object get() {
        List list = MeasurementFlags.allFlags;
        return x3.OooO0o0();
    }
}
