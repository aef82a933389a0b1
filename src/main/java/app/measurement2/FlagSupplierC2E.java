/*
 * Stateless singleton Supplier whose get() returns one static call's result unchanged, for
 * FlagCache.resolveValue to invoke.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.c2;

import java.util.List;

public final class FlagSupplierC2E implements Supplier {
  public static final FlagSupplierC2E INSTANCE = new FlagSupplierC2E();
  @Override
  public final Object get() {
    List flags = MeasurementFlags.allFlags;
    return c2.Oooo000();
  }
}
