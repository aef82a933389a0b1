/*
 * Immutable record of one advertising-id lookup: the id, its limit-ad-tracking flag, and the time
 * after which AdIdProvider fetches it again.
 */
package app.measurement2;

public final class CachedAdId
{
    public final String adId;
    public final boolean limitAdTracking;
    public final long expiryTime;

    public CachedAdId(String adId, boolean limitAdTracking, long expiryTime)
    {
        this.adId = adId;
        this.limitAdTracking = limitAdTracking;
        this.expiryTime = expiryTime;
    }
}
