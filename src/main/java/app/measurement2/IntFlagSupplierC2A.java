/*
 * Stateless singleton Supplier whose get() narrows one static call's numeric result with an int
 * cast and returns it as a boxed Integer.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.c2;

import java.util.List;

public final class IntFlagSupplierC2A implements Supplier {
  public static final IntFlagSupplierC2A INSTANCE = new IntFlagSupplierC2A();
  @Override
  public final Object get() {
    List flags = MeasurementFlags.allFlags;
    return Integer.valueOf((int) c2.Oooo00O());
  }
}
