/*
 * Looks up the device advertising id and its limit-ad-tracking flag, and caches the result for a
 * configured time. A config flag, checked on each call, decides how getAdIdInfo caches: as a
 * per-app map of CachedAdId entries, or as one shared value that expires at nextRefreshTime.
 * getAdIdIfConsented runs that lookup only when ad-storage consent is granted, and getHashedAdId
 * hashes its result. The lookups block, so these methods are meant for a worker thread. The
 * constructor also binds five long preferences to the measurement preferences store.
 */
package app.measurement2;

import android.util.Pair;

import androidx.annotation.WorkerThread;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.measurement.internal.zzah;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class AdIdProvider extends InitializableComponent
{
    /**
     * Expiry for the shared cachedAdId and limitAdTracking pair, used when the per-app flag is
     * off; it applies to every appId alike.
     */
    public long nextRefreshTime;
    public String cachedAdId;
    public boolean limitAdTracking;
    /**
     * Per-app cache used only when the adidZeroAdidUid flag is on; an expired entry is replaced by
     * the next lookup and never removed.
     */
    public final Map<String, CachedAdId> adIdCache = new HashMap<>();
    public final LongPreference lastDeleteStale;
    public final LongPreference backoff;

    public final LongPreference lastUpload;

    public final LongPreference lastUploadAttempt;

    public final LongPreference midnightOffset;

    public AdIdProvider(MeasurementService2 service)
    {
        super(service);
        // Each preference defaults to 0; requireNonNull makes construction fail with a
        // NullPointerException if the preferences store is missing.
        lastDeleteStale = new LongPreference(Objects.requireNonNull(measurement.getPreferences()), "last_delete_stale", 0L);
        backoff = new LongPreference(Objects.requireNonNull(measurement.getPreferences()), "backoff", 0L);
        lastUpload = new LongPreference(Objects.requireNonNull(measurement.getPreferences()), "last_upload", 0L);
        lastUploadAttempt = new LongPreference(Objects.requireNonNull(measurement.getPreferences()), "last_upload_attempt", 0L);
        midnightOffset = new LongPreference(Objects.requireNonNull(measurement.getPreferences()), "midnight_offset", 0L);
    }

    @Override
    public final boolean onInitialize()
    {
        return false;
    }

    @WorkerThread
    public final Pair<String, Boolean> getAdIdIfConsented(String appId, ConsentSettings consentSettings)
    {
        // Without ad-storage consent the result is an empty id with tracking not limited, and no
        // lookup or cache update happens.
        return consentSettings.isConsentGranted(zzah.AD_STORAGE)
            ? getAdIdInfo(appId)
            : new Pair<>("", Boolean.FALSE);
    }

    @Deprecated
    @WorkerThread
    public final Pair<String, Boolean> getAdIdInfo(String appId)
    {
        AdvertisingIdClient.Info info;
        checkOnWorkerThread();
        long now = measurement.getClock().currentTime();
        com.google.android.gms.internal.measurement.q1.OooO0O0();
        // With the flag on, results are cached per app; otherwise a single value is kept.
        if (measurement.getConfig().isEnabled(null, MeasurementFlags.adidZeroAdidUid))
        {
            CachedAdId cachedadid = adIdCache.get(appId);
            // Expiry is strict: with now 1,000 and a cache time of 500 the entry expires at 1,500,
            // so a call at 1,499 reuses it and a call at 1,500 fetches again.
            if (cachedadid != null && now < cachedadid.expiryTime)
            {
                return new Pair<>(cachedadid.adId, Boolean.valueOf(cachedadid.limitAdTracking));
            }
            AdvertisingIdClient.OooO00o(true);
            long expiryTime = now + measurement.getConfig().getLong(appId, MeasurementFlags.adIdCacheTime);
            try
            {
                info = AdvertisingIdClient.getAdvertisingIdInfo(measurement.getContext());
                if (info == null)
                {
                    // A null info result returns the empty pair without caching anything, so the
                    // next call tries the lookup again.
                    return new Pair<>("", Boolean.FALSE);
                }
                String id = info.getId();
                if (id != null)
                {
                    cachedadid = new CachedAdId(id, info.isLimitAdTrackingEnabled(), expiryTime);
                } else
                {
                    cachedadid = new CachedAdId("", info.isLimitAdTrackingEnabled(), expiryTime);
                }
            }
            catch (Exception e)
            {
                measurement.getLogger().getErrorLogger().log("Unable to get advertising id", e);
                // On any failure an empty id with tracking not limited is cached until expiryTime,
                // so the lookup is not repeated on every call.
                cachedadid = new CachedAdId("", false, expiryTime);
            }
            adIdCache.put(appId, cachedadid);
            AdvertisingIdClient.OooO00o(false);
            return new Pair<>(cachedadid.adId, Boolean.valueOf(cachedadid.limitAdTracking));
        }
        String adId = cachedAdId;
        // The single cached value ignores appId, so a value fetched for one app is returned for
        // all apps until nextRefreshTime.
        if (adId != null && now < nextRefreshTime)
        {
            return new Pair<>(adId, Boolean.valueOf(limitAdTracking));
        }
        // The refresh time is advanced before the fetch, so even a failed lookup keeps its result
        // until then.
        nextRefreshTime = now + measurement.getConfig().getLong(appId, MeasurementFlags.adIdCacheTime);
        AdvertisingIdClient.OooO00o(true);
        try
        {
            info = AdvertisingIdClient.getAdvertisingIdInfo(measurement.getContext());
            if (info == null)
            {
                return new Pair<>("", Boolean.FALSE);
            }
            cachedAdId = "";
            String id = info.getId();
            if (id != null)
            {
                cachedAdId = id;
            }
            limitAdTracking = info.isLimitAdTrackingEnabled();
        }
        catch (Exception e)
        {
            measurement.getLogger().getErrorLogger().log("Unable to get advertising id", e);
            // limitAdTracking is not reset here, so after a failure the flag from the previous
            // successful lookup is returned with the empty id.
            cachedAdId = "";
        }
        AdvertisingIdClient.OooO00o(false);
        return new Pair<>(cachedAdId, Boolean.valueOf(limitAdTracking));
    }

    @Deprecated
    @WorkerThread
    public final String getHashedAdId(String appId)
    {
        checkOnWorkerThread();
        String adId = (String)getAdIdInfo(appId).first;
        MessageDigest digest = EventBundles.getMessageDigest();
        if(digest == null)
            return null;
        // The digest bytes are read as a non-negative BigInteger and printed as uppercase hex,
        // zero-padded to at least 32 digits. An empty id is hashed too; null is returned only when
        // no digest is available.
        return String.format(Locale.US, "%032X", new Object[] {
            new BigInteger(1, digest.digest(adId.getBytes()))
        });
    }
}
