/*
 * Holds a snapshot of update state for a package: versions, availability, install status, download
 * progress, a time range, four optional PendingIntents and extra data. All of it is fixed at
 * construction except one flag recording that an update flow has started. getPendingIntent picks
 * the intent for a requested update type and uses the fallback intents only when
 * isWithinUpdateWindow holds. Both isUpdateTypeAllowed overloads just test that result for null.
 */
package app.update;

import android.app.PendingIntent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class AppUpdateInfo {

@NonNull
   public final String packageName;
   public final int availableVersionCode;
   public final int updateAvailability;
   public final int installStatus;
@Nullable
   public final Integer clientVersionStalenessDays;
   public final int updatePriority;
   public final long bytesDownloaded;
   public final long totalBytesToDownload;
   public final long minimumTime;
   public final long maximumTime;
@Nullable
   public final PendingIntent immediateUpdateIntent;
@Nullable
   public final PendingIntent flexibleUpdateIntent;
@Nullable
   public final PendingIntent immediateUpdateFallbackIntent;
@Nullable
   public final PendingIntent flexibleUpdateFallbackIntent;
   /**
    * Stored by reference as passed, so later changes the owner makes to the map show through here.
    */
   public final Map extraInfo;
   /**
    * The only mutable field; markUpdateFlowStarted sets it and nothing here clears it.
    */
   public boolean updateFlowStarted = false;

   public AppUpdateInfo(@NonNull String packageName, int availableVersionCode, int updateAvailability, int installStatus, @Nullable Integer clientVersionStalenessDays, int updatePriority, long bytesDownloaded, long totalBytesToDownload, long minimumTime, long maximumTime, @Nullable PendingIntent immediateUpdateIntent, @Nullable PendingIntent flexibleUpdateIntent, @Nullable PendingIntent immediateUpdateFallbackIntent, @Nullable PendingIntent flexibleUpdateFallbackIntent, Map map) {
      this.packageName = packageName;
      this.availableVersionCode = availableVersionCode;
      this.updateAvailability = updateAvailability;
      this.installStatus = installStatus;
      this.clientVersionStalenessDays = clientVersionStalenessDays;
      this.updatePriority = updatePriority;
      this.bytesDownloaded = bytesDownloaded;
      this.totalBytesToDownload = totalBytesToDownload;
      this.minimumTime = minimumTime;
      this.maximumTime = maximumTime;
      this.immediateUpdateIntent = immediateUpdateIntent;
      this.flexibleUpdateIntent = flexibleUpdateIntent;
      this.immediateUpdateFallbackIntent = immediateUpdateFallbackIntent;
      this.flexibleUpdateFallbackIntent = flexibleUpdateFallbackIntent;
      this.extraInfo = map;
   }
   
   /**
    * Static factory taking the same parameters, in the same order, as the constructor.
    */
   public static AppUpdateInfo create(@NonNull String packageName, int availableVersionCode, int updateAvailability, int installStatus, @Nullable Integer clientVersionStalenessDays, int updatePriority, long bytesDownloaded, long totalBytesToDownload, long minimumTime, long maximumTime, @Nullable PendingIntent immediateUpdateIntent, @Nullable PendingIntent flexibleUpdateIntent, @Nullable PendingIntent immediateUpdateFallbackIntent, @Nullable PendingIntent flexibleUpdateFallbackIntent, Map map) {
      return new AppUpdateInfo(packageName, availableVersionCode, updateAvailability, installStatus, clientVersionStalenessDays, updatePriority, bytesDownloaded, totalBytesToDownload, minimumTime, maximumTime, immediateUpdateIntent, flexibleUpdateIntent, immediateUpdateFallbackIntent, flexibleUpdateFallbackIntent, map);
   }

   public int getAvailableVersionCode() {
      return this.availableVersionCode;
   }

   @Nullable
   public Integer getClientVersionStalenessDays() {
      return this.clientVersionStalenessDays;
   }

   public int getInstallStatus() {
      return this.installStatus;
   }

   public boolean isUpdateTypeAllowed(int updateType) {
      // Default options set allowAssetPackDeletion to false, so isWithinUpdateWindow fails and
      // only flexibleUpdateIntent or immediateUpdateIntent can make this true.
      return this.getPendingIntent(AppUpdateOptions.defaultOptions(updateType)) != null;
   }

   public int getUpdateAvailability() {
      return this.updateAvailability;
   }

   public boolean isUpdateTypeAllowed(@NonNull AppUpdateOptions appUpdateOptions) {
      return this.getPendingIntent(appUpdateOptions) != null;
   }

   public int getUpdatePriority() {
      return this.updatePriority;
   }

   @Nullable
   public final PendingIntent getPendingIntent(AppUpdateOptions options) {
      // Type 0 uses the flexible intents, type 1 the immediate ones, and any other type yields
      // null. For example, type 1 with no immediateUpdateIntent, allowAssetPackDeletion true,
      // minimumTime 5 and maximumTime 10 returns immediateUpdateFallbackIntent, which may itself
      // be null.
      if (options.getAppUpdateType() == 0) {
         if (this.flexibleUpdateIntent != null) {
            return this.flexibleUpdateIntent;
         } else {
            return this.isWithinUpdateWindow(options) ? this.flexibleUpdateFallbackIntent : null;
         }
      } else {
         if (options.getAppUpdateType() == 1) {
            if (this.immediateUpdateIntent != null) {
               return this.immediateUpdateIntent;
            }

            if (this.isWithinUpdateWindow(options)) {
               return this.immediateUpdateFallbackIntent;
            }
         }

         return null;
      }
   }

   public final void markUpdateFlowStarted() {
      this.updateFlowStarted = true;
   }

   public final boolean isUpdateFlowStarted() {
      return this.updateFlowStarted;
   }

   public final boolean isWithinUpdateWindow(AppUpdateOptions options) {
      // Both conditions must hold, and equal times count as inside, so minimumTime 7 with
      // maximumTime 7 passes while 8 with 7 fails.
      return options.isAllowAssetPackDeletion() && this.minimumTime <= this.maximumTime;
   }
}
