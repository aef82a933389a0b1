/*
 * Stateless singleton Supplier whose get() returns one static call's result unchanged, for
 * FlagCache.resolveValue to invoke.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.c2;

import java.util.List;

public final class FlagSupplierC2C implements Supplier {
  public static final FlagSupplierC2C INSTANCE = new FlagSupplierC2C();
  @Override
  public final Object get() {
    List flags = MeasurementFlags.allFlags;
    return c2.OooO0oo();
  }
}
