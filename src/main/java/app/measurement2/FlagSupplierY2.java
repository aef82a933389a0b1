/*
 * Shared stateless Supplier instance; get() passes one static call's result through unchanged, as
 * FlagCache helpers do.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.y2;

import java.util.List;

public final class FlagSupplierY2 implements Supplier {
  public static final FlagSupplierY2 INSTANCE = new FlagSupplierY2();
  @Override
  public final Object get() {
    List flags = MeasurementFlags.allFlags;
    return y2.OooO0OO();
  }
}
