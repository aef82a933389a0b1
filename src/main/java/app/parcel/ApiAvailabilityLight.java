/*
 * Answers whether Play services is present and current by delegating to
 * GooglePlayServicesUtilLight, and maps error codes to recovery intents. getErrorResolutionIntent
 * is the single source of those intents and the PendingIntent methods wrap it.
 * getGooglePlayServicesAvailability funnels into getServiceAvailability with this client's version
 * code. Instances hold no state, and one shared instance is exposed.
 */
package app.parcel;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import app.pkg.PackageHelperProvider;

import app.compat.binder.ImmutableFlags;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.util.DeviceProperties;

public class ApiAvailabilityLight {
  /**
   * Version this client was built against; it is the default minimum for availability checks and
   * appears in the store campaign id.
   */
  public static final int gmsVersionCode = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
  public static final ApiAvailabilityLight INSTANCE = new ApiAvailabilityLight();

  @NonNull
  public static ApiAvailabilityLight getInstance() {
    return INSTANCE;
  }

  /**
   * The answer comes from GoogleApiAvailabilityLight.isUninstalledAppPossiblyUpdating, not from a
   * direct package lookup.
   */
  public boolean isPackageInstalled(@NonNull Context context, @NonNull String packageName) {
    return GoogleApiAvailabilityLight.getInstance().isUninstalledAppPossiblyUpdating(context, packageName);
  }

  public int isGooglePlayServicesAvailable(@NonNull Context context) {
    return GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(context);
  }
  
  /**
   * Codes 1 and 2 give an update intent, 3 gives the settings screen for the Play services
   * package, and anything else gives null. A null context only skips the wear check and the
   * package parts of the campaign id.
   */
  @Nullable
  public Intent getErrorResolutionIntent(@Nullable Context context, int errorCode, @Nullable String partialNotificationTag) {
    if (errorCode == 1 || errorCode == 2) {
      // A watch without a Play Store gets the wear app's update action instead of a store link.
      if (context != null && DeviceProperties.isWearableWithoutPlayStore(context)) {
        Intent phoneIntent = new Intent("com.google.android.clockwork.home.UPDATE_ANDROID_WEAR_ACTION");
        phoneIntent.setPackage("com.google.android.wearable.app");
        return phoneIntent;
      }
      // Builds gcore_<version>-<tag>-<package>-<versionCode> and leaves missing parts empty. For
      // example, with version V, tag "n", package com.example.app and versionCode 7 it gives
      // gcore_V-n-com.example.app-7, while a null context gives gcore_V-n--.
      StringBuilder notificationIdBuilder = new StringBuilder();
      notificationIdBuilder.append("gcore_");
      notificationIdBuilder.append(gmsVersionCode);
      notificationIdBuilder.append("-");
      if (!TextUtils.isEmpty(partialNotificationTag)) {
        notificationIdBuilder.append(partialNotificationTag);
      }
      notificationIdBuilder.append("-");
      if (context != null) {
        notificationIdBuilder.append(context.getPackageName());
      }
      notificationIdBuilder.append("-");
      if (context != null) {
        // A missing package info leaves the last segment empty instead of failing.
        try {
          notificationIdBuilder.append(PackageHelperProvider.getPackageHelper(context).getPackageInfo2(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
          // No versionCode addition
        }
      }
      String notificationIdString = notificationIdBuilder.toString();
      Intent marketIntent = new Intent("android.intent.action.VIEW");
      Uri.Builder uriBuilder = Uri.parse("market://details").buildUpon();
      uriBuilder.appendQueryParameter("id", "com.google.android.gms");
      // The string always starts with gcore_, so pcampaignid is always added.
      if (!TextUtils.isEmpty(notificationIdString)) {
        uriBuilder.appendQueryParameter("pcampaignid", notificationIdString);
      }
      marketIntent.setData(uriBuilder.build());
      // Restricted to the store app's package, so only that app handles the market link.
      marketIntent.setPackage("com.android.vending");
      marketIntent.addFlags(524288);
      return marketIntent;
    }
    if (errorCode != 3) {
      return null;
    }
    Uri packageUri = Uri.fromParts("package", "com.google.android.gms", null);
    Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
    settingsIntent.setData(packageUri);
    return settingsIntent;
  }

  @Nullable
  public PendingIntent getErrorResolutionPendingIntent(@NonNull Context context, int errorCode, int requestCode) {
    return getErrorResolutionPendingIntentForTag(context, errorCode, requestCode, null);
  }

  /**
   * Returns null whenever there is no resolution intent; otherwise it returns an immutable
   * activity PendingIntent for it, keyed by requestCode.
   */
  @Nullable
  public PendingIntent getErrorResolutionPendingIntentForTag(@NonNull Context context, int errorCode, int requestCode, @Nullable String partialNotificationTag) {
    Intent resolutionIntent = getErrorResolutionIntent(context, errorCode, partialNotificationTag);
    if (resolutionIntent == null) {
      return null;
    }
    return PendingIntent.getActivity(context, requestCode, resolutionIntent, ImmutableFlags.flagImmutable | 0x8000000);
  }

  @NonNull
  public String getErrorString(int errorCode) {
    return GooglePlayServicesUtilLight.getErrorString(errorCode);
  }

  @ResultIgnorabilityUnspecified
  public int getGooglePlayServicesAvailability(@NonNull Context context) {
    return getServiceAvailability(context, gmsVersionCode);
  }

  /**
   * Reports 18 instead of the raw result when GooglePlayServicesUtilLight says Play services may
   * be updating for that result; any other result passes through unchanged.
   */
  public int getServiceAvailability(@NonNull Context context, int minApkVersion) {
    int availability = GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(context, minApkVersion);
    return GooglePlayServicesUtilLight.isPlayServicesPossiblyUpdating(context, availability) ? 18 : availability;
  }

  public boolean isUserResolvableError(int errorCode) {
    return GooglePlayServicesUtilLight.isUserRecoverableError(errorCode);
  }
}
