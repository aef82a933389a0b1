/*
 * Holds the measurement state of one app id as public fields, with getters and setters that each
 * first run the scheduler's worker-thread check. Setters compare the incoming value with the
 * stored one (!= for primitives, ValueComparator.objectsEqual for objects) and OR any difference
 * into changed. The flag therefore records whether anything changed since the last resetChanged,
 * and isChanged reports it. advanceBundleIndex and setUserProperties set the flag directly. Empty
 * deep link URLs and advertising ids are stored as null, and user property lists are copied when
 * stored. setBundleIndex rejects negative values, and advanceBundleIndex wraps to zero past the
 * int range.
 */
package app.measurement2;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import api.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class AppMeasurementRecord {
   /**
    * Supplies the scheduler for every thread check and the logger used for the bundle index
    * overflow warning; the constructor rejects null.
    */
   public final AppContext measurement;
   /**
    * Non-empty by the constructor's check and final; it is also the value passed through
    * AppLogger.wrapSensitive in the overflow warning.
    */
   public final String appId;
   // Set by any setter that changes a value; cleared by resetChanged().
   public boolean changed;
   @Nullable
   public String gmpAppId;
   @Nullable
   public String appInstanceId;
   @Nullable
   public Boolean adStorageConsent;
   /**
    * setBundleIndex refuses negative values and advanceBundleIndex resets it to 0 after
    * Integer.MAX_VALUE; a direct write to this public field skips both rules.
    */
   public long bundleIndex;
   public boolean dataCollectionEnabled;
   public boolean measurementEnabled;
   @Nullable
   public String appVersion;
   @Nullable
   public String installerPackage;
   public long installTime;
   public long appInstallTime;
   @Nullable
   public String remoteConfigVersion;
   public long firstOpenTime;
   public long firstOpenCount;
   public long sessionTimeout;
   public long minimumSessionTime;
   public long lastEventTime;
   @Nullable
   public String userId;
   public long sessionCount;
   public long lastDeepLinkTime;
   @Nullable
   public String deepLinkUrl;
   @Nullable
   public String advertisingId;
   public long lastActiveTime;
   @Nullable
   public String pendingReferrer;
   public long sessionStartTime;
   public long lastSessionDuration;
   public long engagementTime;
   public long lastLaunchTime;
   public long trialStartTime;
   /**
    * setUserProperties stores its own ArrayList copy, so later edits to the list a caller passed
    * in do not reach this record.
    */
   @Nullable
   public List userProperties;

   @WorkerThread
   public AppMeasurementRecord(AppContext measurement, String appId) {
      Preconditions.checkNotNull(measurement);
      Preconditions.checkNotEmpty(appId);
      this.measurement = measurement;
      this.appId = appId;
      this.measurement.getScheduler().checkOnWorkerThread();
   }

   @WorkerThread
   public final void setMeasurementEnabled(boolean value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      // The OR keeps changed set once any setter has set it: with changed false, a move from false
      // to true sets it, and a later call that stores the same value leaves it true.
      this.changed |= this.measurementEnabled != value;
      this.measurementEnabled = value;
   }

   @WorkerThread
   public final boolean isMeasurementEnabled() {
      // Getters run the same worker-thread check as setters, so a read through them enforces the
      // threading rule, while reading the public field directly does not.
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.measurementEnabled;
   }

   @WorkerThread
   public final void setDataCollectionEnabled(boolean value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      this.changed |= this.dataCollectionEnabled != value;
      this.dataCollectionEnabled = value;
   }

   @WorkerThread
   public final boolean isDataCollectionEnabled() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.dataCollectionEnabled;
   }

   @WorkerThread
   public final String getAppId() {
      // appId is final and checked non-empty in the constructor, so this getter only adds the
      // thread check to a plain read.
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.appId;
   }

   @Nullable
   @WorkerThread
   public final String getAppInstanceId() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.appInstanceId;
   }

   @WorkerThread
   public final void setAppInstanceId(@Nullable String value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      // Object values are compared through ValueComparator.objectsEqual, and changed is set only
      // when it reports the old and new values unequal.
      this.changed |= !ValueComparator.objectsEqual(this.appInstanceId, value);
      this.appInstanceId = value;
   }

   @Nullable
   @WorkerThread
   public final String getGmpAppId() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.gmpAppId;
   }

   @WorkerThread
   public final void setGmpAppId(@Nullable String value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      this.changed |= !ValueComparator.objectsEqual(this.gmpAppId, value);
      this.gmpAppId = value;
   }

   @Nullable
   @WorkerThread
   public final String getAppVersion() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.appVersion;
   }

   @WorkerThread
   public final void setAppVersion(@Nullable String value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      this.changed |= !ValueComparator.objectsEqual(this.appVersion, value);
      this.appVersion = value;
   }

   @Nullable
   @WorkerThread
   public final String getInstallerPackage() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.installerPackage;
   }

   @WorkerThread
   public final void setInstallerPackage(@Nullable String value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      this.changed |= !ValueComparator.objectsEqual(this.installerPackage, value);
      this.installerPackage = value;
   }

   @WorkerThread
   public final long getInstallTime() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.installTime;
   }

   @WorkerThread
   public final void setInstallTime(long value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      // For example, with installTime 100, setting 100 leaves changed as it was, while setting 200
      // sets changed to true.
      this.changed |= this.installTime != value;
      this.installTime = value;
   }

   @WorkerThread
   public final long getAppInstallTime() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.appInstallTime;
   }

   @WorkerThread
   public final void setAppInstallTime(long value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      this.changed |= this.appInstallTime != value;
      this.appInstallTime = value;
   }

   @Nullable
   @WorkerThread
   public final String getRemoteConfigVersion() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.remoteConfigVersion;
   }

   @WorkerThread
   public final void setRemoteConfigVersion(@Nullable String value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      this.changed |= !ValueComparator.objectsEqual(this.remoteConfigVersion, value);
      this.remoteConfigVersion = value;
   }

   @WorkerThread
   public final long getFirstOpenTime() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.firstOpenTime;
   }

   @WorkerThread
   public final void setFirstOpenTime(long value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      this.changed |= this.firstOpenTime != value;
      this.firstOpenTime = value;
   }

   @WorkerThread
   public final long getLastSessionDuration() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.lastSessionDuration;
   }

   @WorkerThread
   public final void setLastSessionDuration(long value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      this.changed |= this.lastSessionDuration != value;
      this.lastSessionDuration = value;
   }

   @WorkerThread
   public final long getLastEventTime() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.lastEventTime;
   }

   @WorkerThread
   public final void setLastEventTime(long value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      this.changed |= this.lastEventTime != value;
      this.lastEventTime = value;
   }

   @WorkerThread
   public final long getFirstOpenCount() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.firstOpenCount;
   }

   @WorkerThread
   public final void setFirstOpenCount(long value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      this.changed |= this.firstOpenCount != value;
      this.firstOpenCount = value;
   }

   @WorkerThread
   public final long getSessionTimeout() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.sessionTimeout;
   }

   @WorkerThread
   public final void setSessionTimeout(long value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      this.changed |= this.sessionTimeout != value;
      this.sessionTimeout = value;
   }

   @WorkerThread
   public final long getMinimumSessionTime() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.minimumSessionTime;
   }

   @WorkerThread
   public final void setMinimumSessionTime(long value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      this.changed |= this.minimumSessionTime != value;
      this.minimumSessionTime = value;
   }

   @Nullable
   @WorkerThread
   public final String getUserId() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.userId;
   }

   @WorkerThread
   public final void setUserId(@Nullable String value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      this.changed |= !ValueComparator.objectsEqual(this.userId, value);
      this.userId = value;
   }

   @WorkerThread
   public final long getSessionCount() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.sessionCount;
   }

   @WorkerThread
   public final void setSessionCount(long value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      this.changed |= this.sessionCount != value;
      this.sessionCount = value;
   }

   @WorkerThread
   public final long getLastDeepLinkTime() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.lastDeepLinkTime;
   }

   @WorkerThread
   public final void setLastDeepLinkTime(long value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      this.changed |= this.lastDeepLinkTime != value;
      this.lastDeepLinkTime = value;
   }

   @Nullable
   @WorkerThread
   public final String getDeepLinkUrl() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.deepLinkUrl;
   }

   @WorkerThread
   public final void setDeepLinkUrl(@Nullable String value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      // TextUtils.isEmpty is true for null and for "", so both normalize to null before the
      // comparison, and a stored null followed by setDeepLinkUrl("") does not set changed.
      if (TextUtils.isEmpty(value)) {
         value = null;
      }

      this.changed |= !ValueComparator.objectsEqual(this.deepLinkUrl, value);
      this.deepLinkUrl = value;
   }

   @Nullable
   @WorkerThread
   public final String getAdvertisingId() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.advertisingId;
   }

   @WorkerThread
   public final void setAdvertisingId(@Nullable String value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      // Same normalization as setDeepLinkUrl: an empty advertising id is stored as null, so an
      // empty string and null count as the same value.
      if (TextUtils.isEmpty(value)) {
         value = null;
      }

      this.changed |= !ValueComparator.objectsEqual(this.advertisingId, value);
      this.advertisingId = value;
   }

   @WorkerThread
   public final long getLastActiveTime() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.lastActiveTime;
   }

   @WorkerThread
   public final void setLastActiveTime(long value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      this.changed |= this.lastActiveTime != value;
      this.lastActiveTime = value;
   }

   @Nullable
   @WorkerThread
   public final String getPendingReferrer() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.pendingReferrer;
   }

   @Nullable
   @WorkerThread
   public final String consumePendingReferrer() {
      this.measurement.getScheduler().checkOnWorkerThread();
      // The current referrer is read before clearing, and clearing goes through setPendingReferrer
      // so the removal is tracked by changed like any other set; a second call right after the
      // first returns null.
      String referrer = this.pendingReferrer;
      this.setPendingReferrer((String)null);
      return referrer;
   }

   @WorkerThread
   public final void setPendingReferrer(@Nullable String value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      this.changed |= !ValueComparator.objectsEqual(this.pendingReferrer, value);
      this.pendingReferrer = value;
   }

   @WorkerThread
   public final long getSessionStartTime() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.sessionStartTime;
   }

   @WorkerThread
   public final void setSessionStartTime(long value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      this.changed |= this.sessionStartTime != value;
      this.sessionStartTime = value;
   }

   @WorkerThread
   public final long getEngagementTime() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.engagementTime;
   }

   @WorkerThread
   public final void setEngagementTime(long value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      this.changed |= this.engagementTime != value;
      this.engagementTime = value;
   }

   @Nullable
   @WorkerThread
   public final Boolean getAdStorageConsent() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.adStorageConsent;
   }

   @WorkerThread
   public final void setAdStorageConsent(@Nullable Boolean value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      // The boxed Boolean allows null as well as true and false, and all three states are compared
      // through objectsEqual.
      this.changed |= !ValueComparator.objectsEqual(this.adStorageConsent, value);
      this.adStorageConsent = value;
   }

   @WorkerThread
   public final long getBundleIndex() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.bundleIndex;
   }

   @WorkerThread
   public final void setBundleIndex(long value) {
      boolean nonNegative;
      // Argument validation runs before the thread check: for example, -1 is rejected by
      // Preconditions.checkArgument, while 0 and any positive value pass.
      if (value >= 0L) {
         nonNegative = true;
      } else {
         nonNegative = false;
      }

      Preconditions.checkArgument(nonNegative);
      this.measurement.getScheduler().checkOnWorkerThread();
      this.changed |= this.bundleIndex != value;
      this.bundleIndex = value;
   }

   @WorkerThread
   public final void advanceBundleIndex() {
      this.measurement.getScheduler().checkOnWorkerThread();
      // Trace: with bundleIndex 2147483647, next becomes 2147483648, which exceeds the limit, so a
      // warning is logged and the stored index becomes 0; with bundleIndex 5, the result is simply
      // 6.
      long next = this.bundleIndex;
      next++;
      long index = next;
      // Wraps around to zero once the index passes the int range.
      if (next > 2147483647L) {
         this.measurement.getLogger().getWarningLog().log("Bundle index overflow. appId", AppLogger.wrapSensitive(this.appId));
         index = 0L;
      }

      // Set unconditionally because the new index always differs from the old one, whether it was
      // incremented or wrapped to 0.
      this.changed = true;
      this.bundleIndex = index;
   }

   @WorkerThread
   public final long getLastLaunchTime() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.lastLaunchTime;
   }

   @WorkerThread
   public final void setLastLaunchTime(long value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      this.changed |= this.lastLaunchTime != value;
      this.lastLaunchTime = value;
   }

   @WorkerThread
   public final long getTrialStartTime() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.trialStartTime;
   }

   @WorkerThread
   public final void setTrialStartTime(long value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      this.changed |= this.trialStartTime != value;
      this.trialStartTime = value;
   }

   @Nullable
   @WorkerThread
   public final List getUserProperties() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.userProperties;
   }

   @WorkerThread
   public final void setUserProperties(@Nullable List value) {
      this.measurement.getScheduler().checkOnWorkerThread();
      // When objectsEqual reports the lists equal, neither changed nor the stored instance is
      // touched; otherwise changed is set and a copy, or null for a null argument, replaces the
      // old list.
      if (!ValueComparator.objectsEqual(this.userProperties, value)) {
         this.changed = true;
         ArrayList copy;
         if (value != null) {
            copy = new ArrayList(value);
         } else {
            copy = null;
         }

         this.userProperties = copy;
      }

   }

   @WorkerThread
   public final boolean isChanged() {
      this.measurement.getScheduler().checkOnWorkerThread();
      return this.changed;
   }

   /**
    * After this call, isChanged returns false until a setter stores a differing value,
    * advanceBundleIndex runs, or setUserProperties stores an unequal list.
    */
   @WorkerThread
   public final void resetChanged() {
      this.measurement.getScheduler().checkOnWorkerThread();
      this.changed = false;
   }
}
