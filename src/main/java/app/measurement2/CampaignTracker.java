/*
 * Stores a campaign referrer in preferences and later reports it as a logged event. storeReferrer
 * packs an origin and a bundle into a URI string and records the current time. On the worker
 * thread, sendCampaignIfNeeded either logs the parsed referrer as "_cmp" or, once it is older than
 * the configured campaignExpiry, logs "_cmpx" with "(not set)" values. A timestamp above zero
 * marks a pending campaign, and sending resets it to zero, so each stored campaign is reported at
 * most once.
 */
package app.measurement2;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.WorkerThread;

public final class CampaignTracker {
    public final MeasurementCore measurement;

    public CampaignTracker(MeasurementCore measurement) {
        this.measurement = measurement;
    }

    @WorkerThread
    public final void storeReferrer(String origin, Bundle bundle) {
        this.measurement.getScheduler().checkOnWorkerThread();
        if (!this.measurement.isStopped()) {
            String referrer = null;
            // An empty bundle leaves referrer null, so nothing is stored and any earlier referrer
            // and timestamp stay as they were.
            if (!bundle.isEmpty()) {
                if (true == origin.isEmpty()) {
                    origin = "auto";
                }
                // The origin becomes the URI path and each bundle key becomes a query parameter,
                // which sendCampaignIfNeeded later parses back out.
                Uri.Builder builder = new Uri.Builder();
                builder.path(origin);
                for (String key : bundle.keySet()) {
                    builder.appendQueryParameter(key, bundle.getString(key));
                }
                referrer = builder.build().toString();
            }
            if (!TextUtils.isEmpty(referrer)) {
                this.measurement.getPrefs().campaignReferrer.set(referrer);
                // hasCampaignCache treats a timestamp above zero as a pending campaign, and the
                // same value starts the expiry clock.
                this.measurement.getPrefs().campaignTimestamp.set(this.measurement.getClock().currentTimeMillis());
            }
        }
    }

    @WorkerThread
    public final void sendCampaignIfNeeded() {
        String origin;
        this.measurement.getScheduler().checkOnWorkerThread();
        if (!hasCampaignCache()) {
            return;
        }
        // An expired campaign drops the stored referrer and is reported as "_cmpx" with
        // placeholder source and medium instead of the stored values.
        if (isCampaignExpired()) {
            this.measurement.getPrefs().campaignReferrer.set(null);
            Bundle expiredParams = new Bundle();
            expiredParams.putString("source", "(not set)");
            expiredParams.putString("medium", "(not set)");
            expiredParams.putString("_cis", "intent");
            expiredParams.putLong("_cc", 1L);
            this.measurement.getEventManager().logEvent("auto", "_cmpx", expiredParams);
        } else {
            String referrer = this.measurement.getPrefs().campaignReferrer.get();
            if (TextUtils.isEmpty(referrer)) {
                this.measurement.getLogger().debug().log("Cache still valid but referrer not found");
            } else {
                // stored time truncated to the hour, minus one hour
                long campaignTime = 3600000 * ((this.measurement.getPrefs().campaignTimestamp.get() / 3600000) - 1);
                // Example of the hour rounding above: a stored 7,250,000 ms gives 7,250,000 /
                // 3,600,000 = 2, minus 1 is 1, so _cc becomes 3,600,000.
                Uri uri = Uri.parse(referrer);
                Bundle params = new Bundle();
                Pair pair = new Pair(uri.getPath(), params);
                for (String key : uri.getQueryParameterNames()) {
                    params.putString(key, uri.getQueryParameter(key));
                }
                ((Bundle) pair.second).putLong("_cc", campaignTime);
                Object path = pair.first;
                // A referrer URI with no path, and so no origin, is logged under the "app" origin.
                if (path == null) {
                    origin = "app";
                } else {
                    origin = (String) path;
                }
                this.measurement.getEventManager().logEvent(origin, "_cmp", (Bundle) pair.second);
            }
            // The referrer is cleared whether or not it was found.
            this.measurement.getPrefs().campaignReferrer.set(null);
        }
        // Zeroing the timestamp in every branch makes hasCampaignCache false, so later calls
        // return at once until storeReferrer runs again.
        this.measurement.getPrefs().campaignTimestamp.set(0L);
    }

    /**
     * Clears only the referrer and keeps the timestamp, so a later sendCampaignIfNeeded still sees
     * an expired cache and logs "_cmpx".
     */
    public final void expireCampaignIfNeeded() {
        if (hasCampaignCache() && isCampaignExpired()) {
            this.measurement.getPrefs().campaignReferrer.set(null);
        }
    }

    public final boolean hasCampaignCache() {
        if (this.measurement.getPrefs().campaignTimestamp.get() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Expired means more than campaignExpiry milliseconds, read from config, have passed since the
     * timestamp was stored; with no cache it is never expired.
     */
    public final boolean isCampaignExpired() {
        if (!hasCampaignCache()) {
            return false;
        }
        return this.measurement.getClock().currentTimeMillis() - this.measurement.getPrefs().campaignTimestamp.get() > this.measurement.getConfig().getLong(null, ConfigFlags.campaignExpiry);
    }
}
