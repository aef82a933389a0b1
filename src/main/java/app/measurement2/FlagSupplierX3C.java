/*
 * Stateless singleton Supplier whose get() returns one static call's result unchanged, for
 * FlagCache.resolveValue to invoke.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.x3;

import java.util.List;

public final class FlagSupplierX3C implements Supplier {
  public static final FlagSupplierX3C INSTANCE = new FlagSupplierX3C();
  @Override
  public final Object get() {
    List flags = MeasurementFlags.allFlags;
    return x3.OooO0OO();
  }
}
