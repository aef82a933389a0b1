/*
 * Reports whether the installed Play Store package is new enough for the Install Referrer.
 */
package app.measurement2;

import app.pkg.PackageHelper;
import app.pkg.PackageHelperProvider;

import com.google.android.gms.common.util.VisibleForTesting;

public final class InstallReferrerChecker {
    public final AppContext context;

    /**
     * Only the app context is kept from the service.
     */
    public InstallReferrerChecker(MeasurementService2 measurementService2) {
        this.context = measurementService2.getAppContext();
    }

    @VisibleForTesting
    public final boolean isPlayStoreCompatible() {
        // Every failure, whether a missing PackageHelper or any exception while reading the
        // package info, is logged to the info log and reported as not compatible rather than
        // propagated.
        try {
            PackageHelper packageHelper = PackageHelperProvider.getPackageHelper(this.context.getContext());
            if (packageHelper == null) {
                this.context.getLogger().getInfoLog().log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            // Play Store builds from version code 80837300 on count as compatible
            return packageHelper.getPackageInfo2("com.android.vending", 128).versionCode >= 80837300;
        } catch (Exception e) {
            this.context.getLogger().getInfoLog().log("Failed to retrieve Play Store version for Install Referrer", e);
            return false;
        }
    }
}
