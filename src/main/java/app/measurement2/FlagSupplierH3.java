/*
 * Shared stateless Supplier instance; get() passes one static call's result through unchanged, as
 * FlagCache helpers do.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.h3;

import java.util.List;

public final class FlagSupplierH3 implements Supplier {
  public static final FlagSupplierH3 INSTANCE = new FlagSupplierH3();
  @Override
  public final Object get() {
    List flags = MeasurementFlags.allFlags;
    return h3.OooO0O0();
  }
}
