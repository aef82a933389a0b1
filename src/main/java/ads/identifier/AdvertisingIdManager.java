/*
 * Process-wide advertising ID service holder, volatile so a replacement is seen across threads,
 * starting as NullAdvertisingIdService.
 */
package ads.identifier;

import android.annotation.TargetApi;
import android.os.Build;

public final class AdvertisingIdManager {

  public static volatile AdvertisingIdInterface service = new NullAdvertisingIdService();

  public static void log(int level) {
  }

  @TargetApi(Build.VERSION_CODES.P)
  public static void warmUp() {
  }
}
