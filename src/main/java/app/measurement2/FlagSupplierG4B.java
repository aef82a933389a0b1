/*
 * Stateless singleton Supplier whose get() returns one static call's result unchanged, for
 * FlagCache.resolveValue to invoke.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.g4;

import java.util.List;

public final class FlagSupplierG4B implements Supplier {
  public static final FlagSupplierG4B INSTANCE = new FlagSupplierG4B();
  @Override
  public final Object get() {
    List flags = MeasurementFlags.allFlags;
    return g4.OooO0OO();
  }
}
