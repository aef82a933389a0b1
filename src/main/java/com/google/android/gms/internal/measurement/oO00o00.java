package com.google.android.gms.internal.measurement;

import android.net.Uri;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * Resolves a flag value from a two-level map: the outer map is keyed by the URI string, and each
 * inner map is keyed by flag name.
 */
public final class oO00o00 {
  public final Map OooO00o;

  public oO00o00(Map map) {
    this.OooO00o = map;
  }

  /**
   * Returns null when uri is null, when the URI string has no inner map (it returns before reading
   * any flag), or when the flag name is missing from that inner map.
   */
  @Nullable
  public final String OooO00o(@Nullable Uri uri, @Nullable String serviceName, @Nullable String host, String flagName) {
    String uriString = null;
    if (uri != null) {
      String str = uri.toString();
      Map flags = (Map) this.OooO00o.get(str);
      if (flags == null) {
        return null;
      }
      String flagKey = "".concat(String.valueOf(flagName));
      uriString = (String) flags.get(flagKey);
    }
    return uriString;
  }
}
