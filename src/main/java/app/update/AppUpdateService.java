/*
 * Sends update-info and complete-update requests to the Play Store's update service through a
 * ServiceConnector, and converts reply bundles into AppUpdateInfo. Each request makes a fresh
 * TaskCompletionSource, posts a task object that holds it, and returns the source's Task, so the
 * caller gets its result later. The static helpers take the service explicitly: they build request
 * bundles carrying the library versions and app version, and read reply bundles with a default for
 * every missing key.
 */
package app.update;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.play.core.appupdate.internal.zzab;
import com.google.android.play.core.appupdate.internal.zzz;
import com.google.android.play.core.install.InstallException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.update2.PrefixedLogger;
import app.update2.ServiceConnector;
import app.update2.VersionRegistry;
import common.tasks.Task;
import common.tasks.TaskCompletionSource;

/**
 * Talks to the Play Store's app update service for this app. Without a verified Play Store there
 * is no connection, and every request fails with InstallException(-9).
 */
public final class AppUpdateService {
    private static final PrefixedLogger LOGGER = new PrefixedLogger("AppUpdateService");
    /**
     * Binding is limited to the com.android.vending package through setPackage.
     */
    private static final Intent BIND_INTENT =
            new Intent("com.google.android.play.core.install.BIND_UPDATE_SERVICE").setPackage("com.android.vending");

    /**
     * Null when the constructor's zzab.zza check fails; both request methods test it before doing
     * anything else.
     */
    @Nullable
    public ServiceConnector binderProvider;
    public final String packageName;
    public final Context context;
    /**
     * Supplies the asset pack size that goes into every AppUpdateInfo.
     */
    public final AssetPackSizeCalculator sizeCalculator;

    public AppUpdateService(Context context, AssetPackSizeCalculator sizeCalculator) {
        this.packageName = context.getPackageName();
        this.context = context;
        this.sizeCalculator = sizeCalculator;
        if (zzab.zza(context)) {
            binderProvider = new ServiceConnector(zzz.zza(context), LOGGER, "AppUpdateService", BIND_INTENT,
                    Singleton.INSTANCE, null);
        }
    }

    /**
     * Reads the service's error code, or -2 when the bundle carries none.
     */
    public static int getErrorCode(Bundle bundle) {
        return bundle.getInt("error.code", -2);
    }

    /**
     * Builds a request bundle from the library version keys, then package.name, then
     * app.version.code when it can be read.
     */
    public static Bundle createRequestBundle(AppUpdateService service, String packageName) {
        Bundle bundle = new Bundle();
        bundle.putAll(createEmptyBundle());
        bundle.putString("package.name", packageName);
        Integer versionCode = null;
        try {
            // The version lookup uses the service's own package, not the packageName argument.
            versionCode = service.context.getPackageManager().getPackageInfo(service.context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LOGGER.error("The current version of the app could not be retrieved");
        }
        // When the lookup failed, the key is left out rather than sent with a default.
        if (versionCode != null) {
            bundle.putInt("app.version.code", versionCode);
        }
        return bundle;
    }

    public static Bundle createEmptyBundle() {
        Bundle bundle = new Bundle();
        // Version numbers registered under app_update: java has to be present, while native and
        // unity are added only when registered.
        Map<String, Integer> versions = VersionRegistry.getAppUpdateVersions("app_update");
        bundle.putInt("playcore_version_code", versions.get("java"));
        if (versions.containsKey("native")) {
            bundle.putInt("playcore_native_version", versions.get("native"));
        }
        if (versions.containsKey("unity")) {
            bundle.putInt("playcore_unity_version", versions.get("unity"));
        }
        return bundle;
    }

    public static String getPackageName(AppUpdateService service) {
        return service.packageName;
    }

    public static PrefixedLogger getLogger() {
        return LOGGER;
    }

    /**
     * Returns at once; the outcome arrives later through the returned Task.
     */
    public final Task<Void> requestCompleteUpdate(String packageName) {
        if (binderProvider == null) {
            return apiNotAvailable();
        }
        LOGGER.info("completeUpdate(%s)", packageName);
        // Each call gets its own source, so two requests never share a result.
        TaskCompletionSource<Void> taskSource = new TaskCompletionSource<>();
        binderProvider.postTask(new CompleteUpdateTask(this, taskSource, taskSource, packageName), taskSource);
        return taskSource.getTask();
    }

    public final Task<AppUpdateInfo> requestAppUpdateInfo(String packageName) {
        if (binderProvider == null) {
            return apiNotAvailable();
        }
        LOGGER.info("requestUpdateInfo(%s)", packageName);
        TaskCompletionSource<AppUpdateInfo> taskSource = new TaskCompletionSource<>();
        binderProvider.postTask(new RequestInfoTask(this, taskSource, packageName, taskSource), taskSource);
        return taskSource.getTask();
    }

    /**
     * Fails without contacting anything: the returned Task is already completed with
     * InstallException(-9), and the error is logged.
     */
    private static <T> Task<T> apiNotAvailable() {
        LOGGER.error("onError(%d)", -9);
        TaskCompletionSource<T> taskSource = new TaskCompletionSource<>();
        taskSource.setException(new InstallException(-9));
        return taskSource.getTask();
    }

    /**
     * Missing keys fall back to defaults: version.code to -1, update.availability, install.status
     * and in.app.update.priority to 0, the byte counts to 0, and the four intents to null.
     */
    public static AppUpdateInfo createAppUpdateInfo(AppUpdateService service, Bundle bundle, String packageName) {
        // -1 marks staleness as unknown and becomes null. A bundle holding 3 gives 3, a bundle
        // without the key gives null, and a stored -1 also gives null.
        Integer staleness = bundle.getInt("client.version.staleness", -1) == -1
                ? null : bundle.getInt("client.version.staleness");
        // All four intent kinds always get an entry, with an empty set when the reply lists no
        // failures for that kind.
        Map<String, HashSet<Integer>> preconditionFailures = new HashMap<>();
        preconditionFailures.put("blocking.destructive.intent",
                toSet(bundle.getIntegerArrayList("update.precondition.failures:blocking.destructive.intent")));
        preconditionFailures.put("nonblocking.destructive.intent",
                toSet(bundle.getIntegerArrayList("update.precondition.failures:nonblocking.destructive.intent")));
        preconditionFailures.put("blocking.intent",
                toSet(bundle.getIntegerArrayList("update.precondition.failures:blocking.intent")));
        preconditionFailures.put("nonblocking.intent",
                toSet(bundle.getIntegerArrayList("update.precondition.failures:nonblocking.intent")));
        // The asset pack size comes from the calculator, not from the bundle.
        return AppUpdateInfo.create(packageName,
                bundle.getInt("version.code", -1),
                bundle.getInt("update.availability"),
                bundle.getInt("install.status", 0),
                staleness,
                bundle.getInt("in.app.update.priority", 0),
                bundle.getLong("bytes.downloaded"),
                bundle.getLong("total.bytes.to.download"),
                bundle.getLong("additional.size.required"),
                service.sizeCalculator.getAssetPacksSize(),
                (PendingIntent) bundle.getParcelable("blocking.intent"),
                (PendingIntent) bundle.getParcelable("nonblocking.intent"),
                (PendingIntent) bundle.getParcelable("blocking.destructive.intent"),
                (PendingIntent) bundle.getParcelable("nonblocking.destructive.intent"),
                preconditionFailures);
    }

    /**
     * Copies the list into a set, so repeated codes collapse: [2, 2, 5] gives {2, 5}, and a null
     * list gives an empty set.
     */
    private static HashSet<Integer> toSet(@Nullable ArrayList<Integer> list) {
        HashSet<Integer> set = new HashSet<>();
        if (list != null) {
            set.addAll(list);
        }
        return set;
    }
}
