/*
 * Shared stateless Supplier instance; get() passes one static call's result through unchanged, as
 * FlagCache helpers do.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.g4;

import java.util.List;

public final class FlagSupplierG4A implements Supplier {
  public static final FlagSupplierG4A INSTANCE = new FlagSupplierG4A();
  @Override
  public final Object get() {
    List flags = MeasurementFlags.allFlags;
    return g4.OooO0Oo();
  }
}
