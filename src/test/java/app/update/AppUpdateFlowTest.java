/*
 * Exercises AppUpdateManagerImpl against a local Binder that Robolectric returns for the store's
 * bind intent, so update requests cross a service connection and come back as Task results.
 * managerBoundTo wires AppUpdateService, a ServiceConnector for that intent and an
 * InstallStateListenerRegistry into the manager. FakeStore records each request bundle and replies
 * with whichever bundle the test set. Tasks complete through the main looper, so await idles it in
 * a bounded loop. Other tests build AppUpdateInfo from a bundle directly, or send install-status
 * broadcasts to the registry.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.play.core.install.InstallException;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.update2.AppUpdateCallback;
import app.update2.AppUpdateServiceApi;
import app.update2.PrefixedLogger;
import app.update2.ServiceConnector;
import common.tasks.Task;

/**
 * App update: what UpdateSdkService calls on app.update.AppUpdateManager, with the Play Store's
 * update service played by a local binder.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateFlowTest {
    /**
     * attachInterface registers FakeStore under this descriptor, so queryLocalInterface with the
     * same text returns the object itself rather than a proxy.
     */
    private static final String DESCRIPTOR = "com.google.android.play.core.appupdate.protocol.IAppUpdateService";

    /** The Play Store side: answers each call with the bundle it was given. */
    private static final class FakeStore extends Binder implements AppUpdateServiceApi {
        /**
         * Handed to the callback exactly as set, null included, so each test sets the reply its
         * calls need.
         */
        Bundle infoReply;
        Bundle completeReply;
        /**
         * Both request methods append here in call order, so the first entry holds the first
         * request's extras.
         */
        final List<Bundle> requests = new ArrayList<>();

        FakeStore() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public void requestInfo(String packageName, Bundle extras, AppUpdateCallback callback) throws RemoteException {
            requests.add(extras);
            // The reply is delivered synchronously, inside the call, before requestInfo returns.
            callback.onUpdateStatus(infoReply);
        }

        @Override
        public void requestUpdate(String packageName, Bundle extras, AppUpdateCallback callback) throws RemoteException {
            requests.add(extras);
            // completeUpdate reaches this method, so completeReply decides that task's outcome.
            callback.onUpdateInfo(completeReply);
        }

        @Override
        public IBinder asBinder() {
            // Returns this, so the binder given to the connection is FakeStore itself.
            return this;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    private AppUpdateManagerImpl managerBoundTo(FakeStore store) {
        // Robolectric returns the registered binder only for a bind intent equal to this one, so
        // the connector must bind with the same intent.
        Intent bind = new Intent("com.google.android.play.core.install.BIND_UPDATE_SERVICE").setPackage("com.android.vending");
        shadowOf((Application) context).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "UpdateService"), store);
        // binderProvider is assigned after construction, pointing the service at a connector for
        // the bind intent registered above.
        AppUpdateService service = new AppUpdateService(context, new AssetPackSizeCalculator(context));
        service.binderProvider = new ServiceConnector(context, new PrefixedLogger("test"), "AppUpdateService", bind,
                Singleton.INSTANCE, null);
        return new AppUpdateManagerImpl(service, new InstallStateListenerRegistry(context), context);
    }

    private static <T> Task<T> await(Task<T> task) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds. Each round runs the work posted to the
        // main looper, which under Robolectric runs only when the test idles it.
        for (int i = 0; i < 500 && !task.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A task still pending after the loop fails the test with this message instead of being
        // returned.
        assertTrue("task did not complete", task.isComplete());
        return task;
    }

    private static Bundle updateAvailable() {
        Bundle reply = new Bundle();
        // error.code 0 is read as success, and 42 is what getAvailableVersionCode returns later.
        reply.putInt("error.code", 0);
        reply.putInt("version.code", 42);
        reply.putInt("update.availability", UpdateAvailability.UPDATE_AVAILABLE);
        return reply;
    }

    private PendingIntent pendingIntent(String action) {
        return PendingIntent.getActivity(context, 0, new Intent(action), PendingIntent.FLAG_IMMUTABLE);
    }

    @Test
    public void withoutPlayStoreEveryRequestFailsWithApiNotAvailable() throws Exception {
        // The factory's manager has no binder registered for the store, so both calls fail with
        // the same InstallException error code.
        AppUpdateManager manager = AppUpdateManagerFactory.create(context);
        Task<AppUpdateInfo> info = await(manager.getAppUpdateInfo());
        assertEquals(-9, ((InstallException) info.getException()).getErrorCode());
        Task<Void> complete = await(manager.completeUpdate());
        assertEquals(-9, ((InstallException) complete.getException()).getErrorCode());
    }

    @Test
    public void flexibleUpdateIsFoundAndItsFlowStartsOnce() throws Exception {
        FakeStore store = new FakeStore();
        store.infoReply = updateAvailable();
        // Only the nonblocking intent is supplied, so FLEXIBLE is allowed and IMMEDIATE is not.
        store.infoReply.putParcelable("nonblocking.intent", pendingIntent("flexible"));
        AppUpdateManagerImpl manager = managerBoundTo(store);

        AppUpdateInfo info = await(manager.getAppUpdateInfo()).getResult();
        assertEquals(42, info.getAvailableVersionCode());
        assertEquals(UpdateAvailability.UPDATE_AVAILABLE, info.getUpdateAvailability());
        // A reply without a staleness key gives null, not 0.
        assertNull(info.getClientVersionStalenessDays());
        assertTrue(info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE));
        assertFalse(info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE));
        // The first request's extras carry this app's package name and a fixed version code set by
        // the client.
        Bundle request = store.requests.get(0);
        assertEquals(context.getPackageName(), request.getString("package.name"));
        assertEquals(11004, request.getInt("playcore_version_code"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // IMMEDIATE has no intent in this info, so nothing starts and false is returned.
        assertFalse(manager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, 9001));
        assertTrue(manager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, 9001));
        // The flexible flow starts an activity for result from the given activity.
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
        // The same info starts no second flow.
        assertFalse(manager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, 9001));
    }

    @Test
    public void storeErrorsFailTheTasks() throws Exception {
        FakeStore store = new FakeStore();
        store.infoReply = new Bundle();
        // A nonzero error code in the info reply fails the task with that same code.
        store.infoReply.putInt("error.code", -6);
        store.completeReply = new Bundle();
        AppUpdateManagerImpl manager = managerBoundTo(store);

        Task<AppUpdateInfo> info = await(manager.getAppUpdateInfo());
        assertEquals(-6, ((InstallException) info.getException()).getErrorCode());
        // A reply without an error code counts as an internal error (-2), not as success.
        Task<Void> complete = await(manager.completeUpdate());
        assertEquals(-2, ((InstallException) complete.getException()).getErrorCode());

        // completeReply is the very Bundle that FakeStore holds, so adding the code changes the
        // next reply.
        store.completeReply.putInt("error.code", 0);
        assertTrue(await(manager.completeUpdate()).isSuccessful());
    }

    @Test
    public void destructiveFallbackNeedsAssetPackDeletionAllowed() {
        Bundle reply = updateAvailable();
        // The staleness of 3 comes back from getClientVersionStalenessDays as Integer 3.
        reply.putInt("client.version.staleness", 3);
        PendingIntent fallback = pendingIntent("destructive");
        reply.putParcelable("blocking.destructive.intent", fallback);
        // Builds the info straight from a reply bundle, with no binding, from the service instance
        // and the package name.
        AppUpdateInfo info = AppUpdateService.createAppUpdateInfo(
                new AppUpdateService(context, new AssetPackSizeCalculator(context)), reply, context.getPackageName());

        assertEquals(Integer.valueOf(3), info.getClientVersionStalenessDays());
        assertFalse(info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE));
        AppUpdateOptions allowDeletion = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE)
                .setAllowAssetPackDeletion(true).build();
        // With asset pack deletion allowed, IMMEDIATE options return the destructive intent set in
        // the bundle.
        assertEquals(fallback, info.getPendingIntent(allowDeletion));
    }

    @Test
    public void installStateBroadcastsReachListenersForThisAppOnly() {
        InstallStateListenerRegistry registry = new InstallStateListenerRegistry(context);
        List<InstallState> states = new ArrayList<>();
        // Kept in a variable so that unregisterListener receives the same instance that was
        // registered.
        InstallStateUpdatedListener listener = states::add;
        registry.registerListener(listener);

        // The first broadcast names another package and is filtered out; only the second reaches
        // the listener.
        context.sendBroadcast(status("other.app", InstallStatus.DOWNLOADED));
        context.sendBroadcast(status(context.getPackageName(), InstallStatus.DOWNLOADED));
        // Broadcast delivery is queued on the main looper, so nothing arrives until it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, states.size());
        assertEquals(InstallStatus.DOWNLOADED, states.get(0).installStatus());
        // bytesDownloaded comes from the bytes.downloaded extra, 50.
        assertEquals(50L, states.get(0).bytesDownloaded());

        registry.unregisterListener(listener);
        // Removing the only listener also drops the broadcast receiver, leaving the field null.
        assertNull(registry.receiver);
        context.sendBroadcast(status(context.getPackageName(), InstallStatus.INSTALLED));
        shadowOf(Looper.getMainLooper()).idle();
        // With no receiver, the INSTALLED broadcast reaches nothing and the count stays at 1.
        assertEquals(1, states.size());
    }

    private static Intent status(String packageName, int installStatus) {
        // The extras are the ones the registry reads: the package, the status, and progress of 50
        // out of 100 bytes.
        return new Intent("com.google.android.play.core.install.ACTION_INSTALL_STATUS")
                .putExtra("package.name", packageName)
                .putExtra("install.status", installStatus)
                .putExtra("bytes.downloaded", 50L)
                .putExtra("total.bytes.to.download", 100L);
    }
}
