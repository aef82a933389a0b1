/*
 * Exposes Logger2's remote resource lookup and version code through a final subclass that only
 * forwards to Logger2.
 */
package app.parcel;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

public final class LegacyAvailabilityUtil extends Logger2 {
  @NonNull public static Resources getRemoteResources(@NonNull Context context) {
    return Logger2.getRemoteResources(context);
  }

  @Deprecated public static final int LEGACY_VERSION_CODE = Logger2.VERSION_CODE;
}
