/*
 * Shared stateless Supplier instance; get() casts one static call's numeric result to int and
 * returns it as a boxed Integer.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.c2;

import java.util.List;

public final class IntFlagSupplierC2B implements Supplier {
  public static final IntFlagSupplierC2B INSTANCE = new IntFlagSupplierC2B();
  @Override
  public final Object get() {
    List flags = MeasurementFlags.allFlags;
    return Integer.valueOf((int) c2.OooO00o());
  }
}
