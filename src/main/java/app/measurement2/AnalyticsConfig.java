/*
 * Answers measurement configuration questions by combining three sources: per-app strings from the
 * replaceable valueLookup, typed flag objects whose resolveValue receives a parsed override or
 * null, and booleans or resource ids from the application's manifest metadata. Typed getters parse
 * the looked-up string and hand null to resolveValue when there is no app id, no value or an
 * unparseable one. Clamped getters then bound that result. Process identity and the lite flag are
 * computed once and cached in fields. Metadata is reloaded through loadMetadata on each query, and
 * system properties are read by reflection.
 */
package app.measurement2;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.util.VisibleForTesting;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

import api.internal.Preconditions;
import app.pkg.PackageHelperProvider;
import app.process.ProcessUtils;

/**
 * Configuration service for analytics: reads measurement flags (with optional override lookup)
 * and Application manifest metadata, and exposes analytics flags such as max param/event counts.
 */
public final class AnalyticsConfig extends BaseComponent {

    /**
     * Cached result of isMainProcess(); null until the first call computes it.
     */
    public Boolean isMainProcess;
    /**
     * Cached manifest value for app_measurement_lite, filled on the first isAppMeasurementLite()
     * call and set to FALSE when the key is absent.
     */
    public Boolean appMeasurementLite;
    /**
     * Starts as a lookup that answers null for everything, so every typed flag getter hands null
     * to resolveValue until setValueLookup installs another.
     */
    public ValueLookup valueLookup = NullValueLookup.INSTANCE;

    public AnalyticsConfig(AppContext context) {
        super(context);
    }

    /**
     * Indicates if this process is the main process.
     */
    @EnsuresNonNull("this.isMainProcess")
    public boolean isMainProcess() {
        // The unlocked check skips the lock once a value is cached; the second check under the
        // lock stops a thread that waited from computing it again.
        if (this.isMainProcess == null) {
            synchronized (this) {
                if (this.isMainProcess == null) {
                    ApplicationInfo applicationInfo =
                            this.measurement.getContext().getApplicationInfo();
                    String processName = ProcessUtils.getMyProcessName();

                    if (applicationInfo != null) {
                        String appInfoName = applicationInfo.processName;
                        // A null process name in ApplicationInfo counts as not main, so only a
                        // non-null, equal name yields true.
                        this.isMainProcess = appInfoName != null && appInfoName.equals(processName);
                    }
                    // If we can't get a ApplicationInfo, then we must set something. In that strange
                    // case we default to main process: better noisy than silent.
                    if (this.isMainProcess == null) {
                        this.isMainProcess = Boolean.TRUE;
                        this.measurement.getLogger().warn().log("My process not in the list of running processes");
                    }
                }
            }
        }
        return this.isMainProcess;
    }

    /**
     * Reads and caches the "app_measurement_lite" manifest flag; lite mode also applies when
     * the measurement reports that lite is not available.
     */
    @WorkerThread
    public boolean isAppMeasurementLite() {
        // Only the manifest flag is cached; isLiteAvailable() is asked again on every call, so the
        // result can change after the cache is filled.
        if (this.appMeasurementLite == null) {
            this.appMeasurementLite = getMetadataBoolean("app_measurement_lite");
            if (this.appMeasurementLite == null) {
                this.appMeasurementLite = Boolean.FALSE;
            }
        }
        // For example, a manifest value of false still returns true while the measurement reports
        // lite as unavailable.
        return this.appMeasurementLite.booleanValue() ||
                !this.measurement.isLiteAvailable();
    }

    /**
     * A null appId, an empty or null looked-up value, or text that Integer.parseInt rejects each
     * pass null to resolveValue; otherwise the parsed number is passed, e.g. "42" gives
     * resolveValue(42) and "4.2" gives resolveValue(null). The result is unboxed, so a null from
     * resolveValue would throw.
     */
    @WorkerThread
    public int getIntFlag(String appId, FlagCache flag) {
        if (appId == null) {
            return (Integer) flag.resolveValue(null);
        }

        String value = valueLookup.lookup(appId, flag.getName());
        if (TextUtils.isEmpty(value)) {
            return (Integer) flag.resolveValue(null);
        }

        try {
            int parsed = Integer.parseInt(value);
            return (Integer) flag.resolveValue((int) parsed);
        } catch (NumberFormatException e) {
            return (Integer) flag.resolveValue(null);
        }
    }

    /**
     * Same shape as getIntFlag using Long.parseLong; a value past the long range, such as
     * "9223372036854775808", fails to parse and passes null.
     */
    @WorkerThread
    public long getLongFlag(String appId, FlagCache flag) {
        if (appId == null) {
            return (Long) flag.resolveValue(null);
        }

        String value = valueLookup.lookup(appId, flag.getName());
        if (TextUtils.isEmpty(value)) {
            return (Long) flag.resolveValue(null);
        }

        try {
            long parsed = Long.parseLong(value);
            return (Long) flag.resolveValue((long) parsed);
        } catch (NumberFormatException e) {
            return (Long) flag.resolveValue(null);
        }
    }

    /**
     * Any non-empty value other than exactly "1" becomes false, so "true" or "yes" pass false to
     * resolveValue, while an empty or missing value passes null.
     */
    @WorkerThread
    public boolean getBooleanFlag(String appId, FlagCache flag) {
        if (appId == null) {
            return (Boolean) flag.resolveValue(null);
        }

        String value = valueLookup.lookup(appId, flag.getName());
        if (TextUtils.isEmpty(value)) {
            return (Boolean) flag.resolveValue(null);
        }

        return (Boolean) flag.resolveValue("1".equals(value) ? true : false);
    }

    /**
     * Same shape as getIntFlag with Double.parseDouble, which also accepts forms such as "1e3"
     * (1000.0) and "NaN".
     */
    @WorkerThread
    public double getDoubleFlag(String appId, FlagCache flag) {
        if (appId == null) {
            return (Double) flag.resolveValue(null);
        }

        String value = valueLookup.lookup(appId, flag.getName());
        if (TextUtils.isEmpty(value)) {
            return (Double) flag.resolveValue(null);
        }

        try {
            double parsed = Double.parseDouble(value);
            return (Double) flag.resolveValue((double) parsed);
        } catch (NumberFormatException e) {
            return (Double) flag.resolveValue(null);
        }
    }

    /**
     * The looked-up string goes to resolveValue unparsed, so an empty string is passed as is
     * rather than replaced by null.
     */
    @WorkerThread
    public String getStringFlag(String appId, FlagCache flag) {
        if (appId == null) {
            return (String) flag.resolveValue(null);
        }
        return (String) flag.resolveValue(valueLookup.lookup(appId, flag.getName()));
    }

    /**
     * There is no null-appId guard here; appId goes straight to the lookup, and anything other
     * than exactly "1", including null, means disabled.
     */
    public boolean isEventSamplingEnabled(String appId) {
        String value = valueLookup.lookup(appId, "measurement.event_sampling_enabled");
        return "1".equals(value);
    }

    /**
     * Bounds the flag to [min, max]: with 500 and 2000, a flag of 3000 gives min(3000, 2000) =
     * 2000 and 100 gives max(100, 500) = 500; if min exceeds max the result is always min.
     */
    @WorkerThread
    public int getClampedIntFlag(String appId, FlagCache flag, int min, int max) {
        return Math.max(Math.min(getIntFlag(appId, flag), max), min);
    }

    /**
     * The limit is fixed at 64000 bytes; no flag or lookup is consulted.
     */
    public long getMaxUploadBytes() {
        this.measurement.getClock();
        return 64000L;
    }

    /**
     * Resolves the configCacheTime flag with no override and unboxes it as the result.
     */
    public static final long getMaxParamCount() {
        return (Long) MeasurementFlags.configCacheTime.resolveValue(null);
    }

    public static final long getMaxEventCount() {
        return (Long) MeasurementFlags.uploadMaxQueueTime.resolveValue(null);
    }

    /**
     * The clamp keeps the result within 500..2000 whatever the lookup supplies.
     */
    public int getMaxStringLength(@Size(min = 1L) String appId) {
        return this.getClampedIntFlag(appId, MeasurementFlags.uploadMaxEventNameCardinality, 500, 2000);
    }

    /**
     * The clamp keeps the result within 25..100.
     */
    public int getMaxEventParamCount(@Size(min = 1L) String appId) {
        return this.getClampedIntFlag(appId, MeasurementFlags.uploadMaxPublicEventParams, 25, 100);
    }

    /**
     * The maximum number of event params: 25 for versions below 201500 unless the flag is
     * explicitly false, otherwise 100.
     */
    public int getDefaultMaxParams() {
        EventBundles actionApi = this.measurement.getInstance();
        Boolean myReturnMax = actionApi.config.getFlags().getBooleanValue();
        // Version 201400 with the flag unset or true gives 25, version 201400 with the flag false
        // gives 100, and version 201500 gives 100 whatever the flag says.
        if (actionApi.getVersion() < 201500 && (myReturnMax == null || myReturnMax.booleanValue())) {
            return 25;
        }
        return 100;
    }

    /**
     * Returns null both for unloadable metadata and for an absent key, so callers can tell "not
     * set" apart from false. The containsKey check matters because Bundle.getBoolean returns false
     * for a missing key.
     */
    @VisibleForTesting
    public Boolean getMetadataBoolean(@Size(min = 1L) String keyOfData) {
        Preconditions.checkNotEmpty(keyOfData);

        Bundle metadata = loadMetadata();
        if (metadata == null) {
            this.measurement.getLogger().warn().log("Failed to load metadata: Metadata bundle is null");
            return null;
        }

        if (!metadata.containsKey(keyOfData)) {
            return null;
        }
        return metadata.getBoolean(keyOfData);
    }

    /**
     * Reads the string array resource referenced by the "analytics.safelisted_events" manifest
     * metadata. A missing resource throws NotFoundException; this is caught.
     */
    @VisibleForTesting
    public List<String> getSafelistedEvents(@Size(min = 1L) String keyOfData) {
        Preconditions.checkNotEmpty("analytics.safelisted_events");
        Bundle metadata = loadMetadata();
        // resourceId stays null when metadata is missing or lacks the key, and the method then
        // returns null without touching resources.
        Integer resourceId = null;
        if (metadata == null) {
            this.measurement.getLogger().warn().log("Failed to load metadata: Metadata bundle is null");
        } else if (metadata.containsKey("analytics.safelisted_events")) {
            resourceId = metadata.getInt("analytics.safelisted_events");
        }
        if (resourceId != null) {
            try {
                String[] stringArray =
                        this.measurement.getContext().getResources().getStringArray(resourceId);
                if (stringArray == null) {
                    return null;
                }
                // Arrays.asList gives a fixed-size list backed by the resource array, so add or
                // remove throw UnsupportedOperationException.
                return Arrays.asList(stringArray);
            } catch (Resources.NotFoundException re) {
                this.measurement.getLogger().warn().log("Failed to load string array from metadata: resource not found", re);
            }
        }
        return null;
    }

    /**
     * Returns null in four cases: no PackageManager, a null ApplicationInfo, an unknown package
     * name, or an application without meta-data. Only the first three log a warning here.
     */
    @VisibleForTesting
    public Bundle loadMetadata() {
        try {
            if (this.measurement.getContext().getPackageManager() == null) {
                this.measurement.getLogger().warn().log("Failed to load metadata: PackageManager is null");
                return null;
            }
            // 128 is PackageManager.GET_META_DATA; without it the returned ApplicationInfo carries
            // no metaData bundle.
            ApplicationInfo applicationInfo = PackageHelperProvider.getPackageHelper(
                    this.measurement.getContext()).getApplicationInfo(
                    this.measurement.getContext().getPackageName(), 128);
            if (applicationInfo == null) {
                this.measurement.getLogger().warn().log("Failed to load metadata: ApplicationInfo is null");
                return null;
            }
            return applicationInfo.metaData; // May be null.

        } catch (PackageManager.NameNotFoundException e) {
            this.measurement.getLogger().warn().log("Failed to load metadata: Package name not found", e);
        }
        return null;
    }

    /**
     * Calls the hidden android.os.SystemProperties.get(String, String) by reflection with an
     * empty-string default. Each reflective failure is logged and then the empty string is
     * returned, so an unset property and an unreadable one look the same to callers.
     */
    public String getSystemProperty(String name, String defaultVal) {
        // No support for non-String properties.
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method get = systemPropertiesClass.getMethod("get", new Class[]{String.class, String.class});
            Object invoke = get.invoke(null, name, "");
            Preconditions.checkNotNull(invoke);
            return (String) invoke;
        } catch (ClassNotFoundException e) {
            this.measurement.getLogger().warn().log("Could not find SystemProperties class", e);
        } catch (NoSuchMethodException e) {
            this.measurement.getLogger().warn().log("Could not find SystemProperties.get() method", e);
        } catch (IllegalAccessException e) {
            this.measurement.getLogger().warn().log("Could not access SystemProperties.get()", e);
        } catch (InvocationTargetException e) {
            this.measurement.getLogger().warn().log("SystemProperties.get() threw an exception", e);
        }

        return "";
    }

    /**
     * Returns the debug deferred deep link system property.
     */
    public String getDebugDeeplinkProperty() {
        return getSystemProperty("debug.deferred.deeplink", "");
    }

    /**
     * Empty when the property is unset or cannot be read.
     */
    public String getDebugAppId() {
        return getSystemProperty("debug.firebase.analytics.app", "");
    }

    public String getOriginName() {
        this.measurement.getClock();
        return "FA";
    }

    /**
     * Only an explicit false in the manifest disables it; a missing key or unloadable metadata
     * both count as enabled.
     */
    public final boolean isAdIdCollectionEnabled() {
        Boolean value = getMetadataBoolean("google_analytics_adid_collection_enabled");
        return (value == null || value.booleanValue()); // Defaults to true
    }

    /**
     * Only an explicit true deactivates collection; unloadable metadata leaves it active.
     */
    public boolean isCollectionDeactivated() {
        this.measurement.getClock();
        Boolean value = getMetadataBoolean("firebase_analytics_collection_deactivated");
        return value != null && value.booleanValue(); // Defaults to false
    }

    public final boolean isAutomaticScreenReportingEnabled() {
        Boolean value = getMetadataBoolean("google_analytics_automatic_screen_reporting_enabled");
        return (value == null || value.booleanValue()); // Defaults to true
    }


    /**
     * Returns whether the looked-up "gaia_collection_enabled" value for the app is "1".
     */
    public boolean isGaiaCollectionEnabled(String appId) {
        String value = this.valueLookup.lookup(appId, "gaia_collection_enabled");
        return "1".equals(value);
    }

    /**
     * Takes effect on the next lookup by any getter; the cached process and lite fields do not use
     * the lookup and are unaffected.
     */
    public void setValueLookup(ValueLookup lookup) {
        this.valueLookup = lookup;
    }
}
