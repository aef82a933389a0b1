/*
 * Wraps a Context to answer package and permission questions through the package manager and
 * app-ops service. Apart from the context, the methods share no state; they return platform
 * results directly and let NameNotFoundException propagate. PackageHelperProvider hands out a
 * shared instance built on the application context.
 */
package app.pkg;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

import androidx.annotation.NonNull;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import com.google.android.gms.common.util.PlatformVersion;

public class PackageHelper {
    @NonNull
    public final Context context;
    public PackageHelper(@NonNull Context context) {
        this.context = context;
    }

    public int checkSelfPermission(@NonNull String permission) {
        // Grants when either the current binder caller or this process holds the permission, so
        // outside an IPC call it checks this app; returns PERMISSION_GRANTED or PERMISSION_DENIED.
        return context.checkCallingOrSelfPermission(permission);
    }

    @ResultIgnorabilityUnspecified
    public int checkPackagePermission(@NonNull String permission, @NonNull String packageName) {
        // Checks the named package, not the caller.
        return context.getPackageManager().checkPermission(permission, packageName);
    }

    @ResultIgnorabilityUnspecified
    @NonNull
    public ApplicationInfo getAppInfo(@NonNull String packageName, int pkgFlags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, pkgFlags);
    }

    @NonNull
    public CharSequence getAppLabel(@NonNull String packageName) throws PackageManager.NameNotFoundException {
        // Looks up ApplicationInfo with flags 0, then its label; an uninstalled package throws
        // NameNotFoundException.
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    public boolean isCallerInstantApp() {
        // A call from this process uses the cached InstantAppChecker result instead of a package
        // manager lookup.
        if (Binder.getCallingUid() == Process.myUid())
            return InstantAppChecker.isInstantApp2(context);

        // Before Android O, callers from other processes fall through to false.
        if (PlatformVersion.isAtLeastO()) {
            String name = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // getNameForUid gives null for an unknown uid, which also ends in false.
            if (name != null)
                return context.getPackageManager().isInstantApp(name);
        }

        return false;
    }

    @ResultIgnorabilityUnspecified
    @NonNull
    public PackageInfo getPackageInfo2(@NonNull String packageName, int pkgFlags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, pkgFlags);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final boolean isPackageOfUid(int uid, @NonNull String packageName) {
        // From KitKat, checkPackage throws SecurityException when the uid does not own the
        // package; the catch turns that into false.
        if (PlatformVersion.isAtLeastKitKat()) {
            try {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsManager != null) {
                    appOpsManager.checkPackage(uid, packageName);
                    return true;
                }
                // A missing app-ops service raises NullPointerException, which this catch does not
                // handle, so it reaches the caller.
                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
            } catch (SecurityException ignored) {
            }
        } else {
            // Older platforms scan the uid's packages for an exact name match; a null list or name
            // gives false.
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packageName != null && packagesForUid != null) {
                for (String str : packagesForUid) {
                    if (packageName.equals(str))
                        return true;
                }
            }
        }
        return false;
    }
}
