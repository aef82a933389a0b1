/*
 * Declares a fixed registry of typed configuration flags for the measurement code, and offers a
 * way to read override values through a content provider. Each public flag field is built by
 * createFlag while the class initializes. createFlag wraps a name, two defaults and an optional
 * value supplier in a FlagCache and appends it to the shared allFlags list, so the list holds
 * flags in field declaration order. getAllFlags hands out that same list. getConfigFromProvider
 * separately returns a string-to-string map fetched through the context's ContentResolver. All
 * state is static, so the flags are built and registered once per loading of the class.
 */
package app.measurement2;

import android.content.Context;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.measurement.oOOoOOO0;
import com.google.android.gms.internal.measurement.oOo0000O;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * No instances are created anywhere here and every member is static. The first use of any field or
 * method runs the static initializer, which builds and registers every flag below in one pass.
 */
@VisibleForTesting
public final class MeasurementFlags {

    /**
     * This must stay declared above every flag field. Static initializers run in textual order and
     * createFlag adds to this list, so moving it lower would leave it null when the first flag is
     * created, and class initialization would fail with a NullPointerException. The
     * synchronizedList wrapper serializes concurrent add calls from later public createFlag calls.
     * Iterating the list still needs the caller to synchronize on it.
     */
    public static final List<FlagCache<?>> allFlags = Collections.synchronizedList(new ArrayList<FlagCache<?>>());
    public static final Set<String> flagNames = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Each flag passes a supplier's shared INSTANCE. Supplier class names say nothing reliable
     * about the value type. The FlagCache type parameter fixes that type, and createFlag's
     * Supplier<T> parameter checks it at compile time. Here both defaults are 10000L, boxed to
     * Long.
     */
    public static final FlagCache<Long> adIdCacheTime = createFlag("measurement.ad_id_cache_time", 10000L, 10000L, SizeSupplier.INSTANCE);
    /**
     * 86400000 milliseconds, as the field name states, is 24 hours: 24 × 60 × 60 × 1000.
     */
    public static final FlagCache<Long> monitoringSamplePeriodMillis = createFlag("measurement.monitoring.sample_period_millis", 86400000L, 86400000L, ConfigSupplier.instance);
    /**
     * This is the only flag whose two defaults differ: the storageDefault argument is 86400000L
     * and the configDefault argument is 3600000L, a factor of 24. Every other flag passes the same
     * value twice, so this is the one flag where the choice FlagCache makes between its two
     * defaults can change the result.
     */
    public static final FlagCache<Long> configCacheTime = createFlag("measurement.config.cache_time", 86400000L, 3600000L, FlagSupplier07.INSTANCE);
    public static final FlagCache<String> configUrlScheme = createFlag("measurement.config.url_scheme", "https", "https", FlagSupplier16.INSTANCE);
    public static final FlagCache<String> configUrlAuthority = createFlag("measurement.config.url_authority", "app-measurement.com", "app-measurement.com", FlagSupplier4.INSTANCE);
    /**
     * Integer flags pass plain int literals, which autobox to Integer. Giving one default an L
     * suffix would make T infer to a common supertype of Integer and Long, and the assignment to
     * FlagCache<Integer> would fail to compile.
     */
    public static final FlagCache<Integer> uploadMaxBundles = createFlag("measurement.upload.max_bundles", 100, 100, IntValueSupplierB.INSTANCE);
    /**
     * This flag and the next one share the default 65536, which is 2^16.
     */
    public static final FlagCache<Integer> uploadMaxBatchSize = createFlag("measurement.upload.max_batch_size", 65536, 65536, FlagSupplier212.INSTANCE);
    public static final FlagCache<Integer> uploadMaxBundleSize = createFlag("measurement.upload.max_bundle_size", 65536, 65536, IntFlagSupplierC2A.INSTANCE);
    public static final FlagCache<Integer> uploadMaxEventsPerBundle = createFlag("measurement.upload.max_events_per_bundle", 1000, 1000, IntSupplier.INSTANCE);
    public static final FlagCache<Integer> uploadMaxEventsPerDay = createFlag("measurement.upload.max_events_per_day", 100000, 100000, IntFlagSupplierC2B.INSTANCE);
    public static final FlagCache<Integer> uploadMaxErrorEventsPerDay = createFlag("measurement.upload.max_error_events_per_day", 1000, 1000, FlagSupplier04.INSTANCE);
    public static final FlagCache<Integer> uploadMaxPublicEventsPerDay = createFlag("measurement.upload.max_public_events_per_day", 50000, 50000, FlagSupplier15.INSTANCE);
    public static final FlagCache<Integer> uploadMaxConversionsPerDay = createFlag("measurement.upload.max_conversions_per_day", 10000, 10000, FlagSupplier272.INSTANCE);
    public static final FlagCache<Integer> uploadMaxRealtimeEventsPerDay = createFlag("measurement.upload.max_realtime_events_per_day", 10, 10, IntValueSupplierA.INSTANCE);
    public static final FlagCache<Integer> storeMaxStoredEventsPerApp = createFlag("measurement.store.max_stored_events_per_app", 100000, 100000, FlagSupplier172.INSTANCE);
    public static final FlagCache<String> uploadUrl = createFlag("measurement.upload.url", "https://app-measurement.com/a", "https://app-measurement.com/a", FlagSupplier262.INSTANCE);
    /**
     * 43200000L is half of the 86400000L used by the day-length flags.
     */
    public static final FlagCache<Long> uploadBackoffPeriod = createFlag("measurement.upload.backoff_period", 43200000L, 43200000L, StringFlagSupplier.INSTANCE);
    public static final FlagCache<Long> uploadWindowInterval = createFlag("measurement.upload.window_interval", 3600000L, 3600000L, FlagSupplierC2C.INSTANCE);
    public static final FlagCache<Long> uploadInterval = createFlag("measurement.upload.interval", 3600000L, 3600000L, FlagSupplierC2E.INSTANCE);
    public static final FlagCache<Long> uploadRealtimeUploadInterval = createFlag("measurement.upload.realtime_upload_interval", 10000L, 10000L, BooleanFlagSupplier.INSTANCE);
    public static final FlagCache<Long> uploadDebugUploadInterval = createFlag("measurement.upload.debug_upload_interval", 1000L, 1000L, ValueSupplierD.INSTANCE);
    public static final FlagCache<Long> uploadMinimumDelay = createFlag("measurement.upload.minimum_delay", 500L, 500L, FlagSupplierC2D.INSTANCE);
    public static final FlagCache<Long> alarmManagerMinimumInterval = createFlag("measurement.alarm_manager.minimum_interval", 60000L, 60000L, FlagSupplier25.INSTANCE);
    public static final FlagCache<Long> uploadStaleDataDeletionInterval = createFlag("measurement.upload.stale_data_deletion_interval", 86400000L, 86400000L, FlagSupplier02.INSTANCE);
    /**
     * 604800000L is 7 × 86400000L.
     */
    public static final FlagCache<Long> uploadRefreshBlacklistedConfigInterval = createFlag("measurement.upload.refresh_blacklisted_config_interval", 604800000L, 604800000L, FlagSupplier01.INSTANCE);
    public static final FlagCache<Long> uploadInitialUploadDelayTime = createFlag("measurement.upload.initial_upload_delay_time", 15000L, 15000L, FlagSupplier06.INSTANCE);
    public static final FlagCache<Long> uploadRetryTime = createFlag("measurement.upload.retry_time", 1800000L, 1800000L, FlagSupplier03.INSTANCE);
    public static final FlagCache<Integer> uploadRetryCount = createFlag("measurement.upload.retry_count", 6, 6, FlagSupplier05.INSTANCE);
    /**
     * 2419200000L exceeds Integer.MAX_VALUE (2147483647), so the L suffix is required; without it
     * the literal would not compile. The value equals 28 × 86400000L.
     */
    public static final FlagCache<Long> uploadMaxQueueTime = createFlag("measurement.upload.max_queue_time", 2419200000L, 2419200000L, FlagSupplier12.INSTANCE);
    public static final FlagCache<Integer> lifetimeValueMaxCurrencyTracked = createFlag("measurement.lifetimevalue.max_currency_tracked", 4, 4, FlagSupplier13.INSTANCE);
    public static final FlagCache<Integer> audienceFilterResultMaxCount = createFlag("measurement.audience.filter_result_max_count", 200, 200, FlagSupplier14.INSTANCE);
    /**
     * This flag, the next two and qualityChecksum are the only flags created with a null supplier.
     * createFlag passes that null on to the FlagCache constructor without checking it.
     */
    public static final FlagCache<Integer> uploadMaxPublicUserProperties = createFlag("measurement.upload.max_public_user_properties", 25, 25, null);
    public static final FlagCache<Integer> uploadMaxEventNameCardinality = createFlag("measurement.upload.max_event_name_cardinality", 500, 500, null);
    public static final FlagCache<Integer> uploadMaxPublicEventParams = createFlag("measurement.upload.max_public_event_params", 25, 25, null);
    public static final FlagCache<Long> serviceClientIdleDisconnectMillis = createFlag("measurement.service_client.idle_disconnect_millis", 5000L, 5000L, FlagSupplier09.INSTANCE);
    /**
     * The five test flags use a different default for each type (false, "---", -1L, -2, -3.0), and
     * each passes the same value for both defaults.
     */
    public static final FlagCache<Boolean> testBooleanFlag = createFlag("measurement.test.boolean_flag", false, false, FlagSupplier08.INSTANCE);
    public static final FlagCache<String> testStringFlag = createFlag("measurement.test.string_flag", "---", "---", FlagSupplier23.INSTANCE);
    public static final FlagCache<Long> testLongFlag = createFlag("measurement.test.long_flag", -1L, -1L, FlagSupplier11.INSTANCE);
    public static final FlagCache<Integer> testIntFlag = createFlag("measurement.test.int_flag", -2, -2, FlagSupplier10.INSTANCE);
    public static final FlagCache<Double> testDoubleFlag = createFlag("measurement.test.double_flag", -3.0, -3.0, FlagSupplier1.INSTANCE);
    public static final FlagCache<Integer> experimentMaxIds = createFlag("measurement.experiment.max_ids", 50, 50, FlagSupplier20.INSTANCE);
    /**
     * This shares the default 100 with uploadMaxBundles, but the two are separate FlagCache
     * objects with separate names, so overriding one leaves the other unchanged.
     */
    public static final FlagCache<Integer> maxBundlesPerIteration = createFlag("measurement.max_bundles_per_iteration", 100, 100, FlagSupplier27.INSTANCE);
    public static final FlagCache<Long> sdkAttributionCacheTtl = createFlag("measurement.sdk.attribution.cache.ttl", 604800000L, 604800000L, FlagSupplier17.INSTANCE);
    /**
     * 7200000L is 2 × 3600000L, twice the hourly value used by the upload interval flags.
     */
    public static final FlagCache<Long> redactionAppInstanceIdTtl = createFlag("measurement.redaction.app_instance_id.ttl", 7200000L, 7200000L, FlagSupplier19.INSTANCE);
    public static final FlagCache<Boolean> validationInternalLimitsInternalEventParams = createFlag("measurement.validation.internal_limits_internal_event_params", true, true, FlagSupplier22.INSTANCE);
    public static final FlagCache<Boolean> logEventAndBundleV2 = createFlag("measurement.collection.log_event_and_bundle_v2", true, true, FlagSupplier18.INSTANCE);
    /**
     * This is the only Boolean flag built with a null supplier; its defaults are both false.
     */
    public static final FlagCache<Boolean> qualityChecksum = createFlag("measurement.quality.checksum", false, false, null);
    public static final FlagCache<Boolean> audienceUseBundleEndTimestampForNonSequencePropertyFilters = createFlag("measurement.audience.use_bundle_end_timestamp_for_non_sequence_property_filters", false, false, FlagSupplier26.INSTANCE);
    public static final FlagCache<Boolean> audienceRefreshEventCountFiltersTimestamp = createFlag("measurement.audience.refresh_event_count_filters_timestamp", false, false, FlagSupplier21.INSTANCE);
    public static final FlagCache<Boolean> audienceUseBundleTimestampForEventCountFilters = createFlag("measurement.audience.use_bundle_timestamp_for_event_count_filters", false, false, FlagSupplier24.INSTANCE);
    public static final FlagCache<Boolean> sdkRetrieveDeeplinkFromBow = createFlag("measurement.sdk.collection.retrieve_deeplink_from_bow_2", true, true, FlagSupplier2.INSTANCE);
    public static final FlagCache<Boolean> sdkLastDeepLinkReferrerCampaign = createFlag("measurement.sdk.collection.last_deep_link_referrer_campaign2", false, false, DeepLinkReferrerCampaignSupplier.INSTANCE);
    public static final FlagCache<Boolean> lifecycleAppInBackgroundParameter = createFlag("measurement.lifecycle.app_in_background_parameter", false, false, FlagSupplierH3.INSTANCE);
    public static final FlagCache<Boolean> integrationDisableFirebaseInstanceId = createFlag("measurement.integration.disable_firebase_instance_id", false, false, FlagSupplier3.INSTANCE);
    public static final FlagCache<Boolean> collectionServiceUpdateWithAnalyticsFix = createFlag("measurement.collection.service.update_with_analytics_fix", false, false, FlagSupplier7.INSTANCE);
    public static final FlagCache<Boolean> clientFirebaseFeatureRolloutEnable = createFlag("measurement.client.firebase_feature_rollout.v1.enable", true, true, FlagSupplier6.INSTANCE);
    public static final FlagCache<Boolean> clientSessionsCheckOnResetAndEnable = createFlag("measurement.client.sessions.check_on_reset_and_enable2", true, true, SessionsCheckSupplier.INSTANCE);
    public static final FlagCache<Boolean> schedulerTaskThreadCleanupOnExit = createFlag("measurement.scheduler.task_thread.cleanup_on_exit", false, false, FlagSupplier5.INSTANCE);
    public static final FlagCache<Boolean> collectionSyntheticDataMitigation = createFlag("measurement.collection.synthetic_data_mitigation", false, false, FlagSupplier8.INSTANCE);
    public static final FlagCache<Boolean> androidIdDeleteFeature = createFlag("measurement.androidId.delete_feature", true, true, FlagSupplier152.INSTANCE);
    public static final FlagCache<Integer> serviceStorageConsentSupportVersion = createFlag("measurement.service.storage_consent_support_version", 203600, 203600, FlagSupplier9.INSTANCE);
    public static final FlagCache<Boolean> clientClickIdentifierControlDev = createFlag("measurement.client.click_identifier_control.dev", false, false, FlagSupplier112.INSTANCE);
    public static final FlagCache<Boolean> serviceClickIdentifierControl = createFlag("measurement.service.click_identifier_control", false, false, FlagSupplier102.INSTANCE);
    public static final FlagCache<Boolean> clientConsentGmpAppIdWorkerThreadFix = createFlag("measurement.client.consent.gmpappid_worker_thread_fix", true, true, FlagSupplier122.INSTANCE);
    public static final FlagCache<Boolean> modulePixieFixArray = createFlag("measurement.module.pixie.fix_array", true, true, FlagSupplier142.INSTANCE);
    public static final FlagCache<Boolean> adidZeroService = createFlag("measurement.adid_zero.service", true, true, FlagSupplier132.INSTANCE);
    public static final FlagCache<Boolean> adidZeroRemoveLairIfAdidZeroFalse = createFlag("measurement.adid_zero.remove_lair_if_adidzero_false", true, true, ValueSupplierC.INSTANCE);
    public static final FlagCache<Boolean> adidZeroRemoveLairIfUserIdCleared = createFlag("measurement.adid_zero.remove_lair_if_userid_cleared", true, true, FlagSupplier162.INSTANCE);
    public static final FlagCache<Boolean> adidZeroRemoveLairOnIdValueChangeOnly = createFlag("measurement.adid_zero.remove_lair_on_id_value_change_only", true, true, FlagSupplier182.INSTANCE);
    public static final FlagCache<Boolean> adidZeroAdidUid = createFlag("measurement.adid_zero.adid_uid", true, true, FlagSupplier192.INSTANCE);
    public static final FlagCache<Boolean> adidZeroAppInstanceIdFix = createFlag("measurement.adid_zero.app_instance_id_fix", true, true, ValueSupplierB.INSTANCE);
    public static final FlagCache<Boolean> serviceRefactorPackageSideScreen = createFlag("measurement.service.refactor.package_side_screen", true, true, FlagSupplier252.INSTANCE);
    public static final FlagCache<Boolean> enhancedCampaignService = createFlag("measurement.enhanced_campaign.service", true, true, FlagSupplier202.INSTANCE);
    public static final FlagCache<Boolean> enhancedCampaignClient = createFlag("measurement.enhanced_campaign.client", true, true, FlagSupplier222.INSTANCE);
    public static final FlagCache<Boolean> enhancedCampaignSrsltidClient = createFlag("measurement.enhanced_campaign.srsltid.client", true, true, ObjectSupplier.INSTANCE);
    public static final FlagCache<Boolean> enhancedCampaignSrsltidService = createFlag("measurement.enhanced_campaign.srsltid.service", true, true, FlagSupplier232.INSTANCE);
    public static final FlagCache<Boolean> serviceStoreNullSafelist = createFlag("measurement.service.store_null_safelist", true, true, FlagSupplier242.INSTANCE);
    public static final FlagCache<Boolean> serviceStoreSafelist = createFlag("measurement.service.store_safelist", true, true, LongSupplier.INSTANCE);
    public static final FlagCache<Boolean> redactionNoAiidInConfigRequest = createFlag("measurement.redaction.no_aiid_in_config_request", true, true, FlagSupplierX3G.INSTANCE);
    public static final FlagCache<Boolean> redactionConfigRedactedFields = createFlag("measurement.redaction.config_redacted_fields", true, true, ValueSupplierA.INSTANCE);
    public static final FlagCache<Boolean> redactionUploadRedactedFields = createFlag("measurement.redaction.upload_redacted_fields", true, true, StringSupplier.INSTANCE);
    public static final FlagCache<Boolean> redactionUploadSubdomainOverride = createFlag("measurement.redaction.upload_subdomain_override", true, true, SubdomainOverrideSupplier.INSTANCE);
    public static final FlagCache<Boolean> redactionDeviceInfo = createFlag("measurement.redaction.device_info", true, true, DoubleFlagSupplier.INSTANCE);
    public static final FlagCache<Boolean> redactionUserId = createFlag("measurement.redaction.user_id", true, true, FlagSupplierX3A.INSTANCE);
    public static final FlagCache<Boolean> redactionGoogleSignals = createFlag("measurement.redaction.google_signals", true, true, FlagSupplierX3B.INSTANCE);
    public static final FlagCache<Boolean> collectionEnableSessionStitchingTokenService = createFlag("measurement.collection.enable_session_stitching_token.service", false, false, FlagSupplierG4A.INSTANCE);
    public static final FlagCache<Boolean> collectionEnableSessionStitchingTokenClientDev = createFlag("measurement.collection.enable_session_stitching_token.client.dev", false, false, FlagSupplierG4B.INSTANCE);
    public static final FlagCache<Boolean> redactionAppInstanceId = createFlag("measurement.redaction.app_instance_id", true, true, FlagSupplierX3C.INSTANCE);
    public static final FlagCache<Boolean> redactionPopulateEphemeralAppInstanceId = createFlag("measurement.redaction.populate_ephemeral_app_instance_id", true, true, PopulateEphemeralSupplier.INSTANCE);
    public static final FlagCache<Boolean> redactionEnhancedUid = createFlag("measurement.redaction.enhanced_uid", true, true, FlagSupplierX3D.INSTANCE);
    /**
     * Among the Boolean redaction flags, this one alone defaults to false; all the others pass
     * true twice.
     */
    public static final FlagCache<Boolean> redactionETag = createFlag("measurement.redaction.e_tag", false, false, FlagSupplierX3F.INSTANCE);
    public static final FlagCache<Boolean> redactionClientEphemeralAiidGeneration = createFlag("measurement.redaction.client_ephemeral_aiid_generation", true, true, FlagSupplierX3E.INSTANCE);
    /**
     * This is the last flag created, so it ends allFlags. Adding new fields below it keeps the
     * positions of the existing entries unchanged.
     */
    public static final FlagCache<Boolean> audienceDynamicFiltersOobFix = createFlag("measurement.audience.dynamic_filters.oob_fix", true, true, FlagSupplierY2.INSTANCE);

    // Creates a flag and registers it in the list of all flags.
    @VisibleForTesting
    public static <T> FlagCache<T> createFlag(String str, T storageDefault, T configDefault,
            Supplier<T> mutableEnabled) {
        // The fifth constructor argument is always null from this factory. No name check happens
        // here, so calling it twice with the same name yields two separate FlagCache objects and
        // two list entries.
        FlagCache<T> factorySupplier = new FlagCache<>(str, storageDefault, configDefault, mutableEnabled, null);
        // Registration is a side effect of this factory. A FlagCache built directly with new,
        // instead of through createFlag, would never appear in allFlags or in getAllFlags.
        allFlags.add(factorySupplier);
        return factorySupplier;
    }

    /**
     * This returns the shared synchronized list itself, not a snapshot. Callers therefore see
     * flags registered later, and any change they make alters the registry. Under the
     * synchronizedList contract, iterating the result needs a synchronized block on the list.
     */
    public static List<FlagCache<?>> getAllFlags() {
        return allFlags;
    }

    // Reads the measurement flag values from the content provider; empty when none is available.
    public static Map<String, String> getConfigFromProvider(Context context) {
        // The lookup gets the context's ContentResolver plus a value built from the fixed
        // authority string. context must be non-null, because getContentResolver is called on it
        // directly.
        oOOoOOO0 configUpdater = oOOoOOO0.OooO0O0(context.getContentResolver(),
                oOo0000O.OooO00o("com.google.android.gms.measurement"));
        // A null lookup result yields Collections.emptyMap(), which is immutable, so callers must
        // not put entries into the returned map. A caller cannot tell a missing provider from one
        // that reported no values. A non-null result is returned as is from OooO0OO, with no
        // copying or filtering here.
        return configUpdater == null ? Collections.emptyMap() : configUpdater.OooO0OO();
    }
}
