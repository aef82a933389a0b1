/*
 * Shared stateless Supplier instance; get() passes one static call's result through unchanged, as
 * FlagCache helpers do.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.c2;

import java.util.List;

public final class FlagSupplierC2D implements Supplier {
  public static final FlagSupplierC2D INSTANCE = new FlagSupplierC2D();
  @Override
  public final Object get() {
    List flags = MeasurementFlags.allFlags;
    return c2.OooOo0O();
  }
}
