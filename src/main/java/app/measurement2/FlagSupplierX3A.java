/*
 * Stateless singleton Supplier whose get() returns one static call's result unchanged, for
 * FlagCache.resolveValue to invoke.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.x3;

import java.util.List;

public final class FlagSupplierX3A implements Supplier {
  public static final FlagSupplierX3A INSTANCE = new FlagSupplierX3A();
  @Override
  public final Object get() {
    List flags = MeasurementFlags.allFlags;
    return x3.OooOOO();
  }
}
