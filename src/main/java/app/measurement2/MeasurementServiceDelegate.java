/*
 * Handles a measurement service's or job service's lifecycle callbacks on the main thread and logs
 * each through the shared AppMeasurement logger. Upload requests from a job or a start command are
 * not processed inline. A Runnable is posted to the MeasurementService2 executor, wrapped in drain
 * calls, and it reports completion by casting the context to ServiceHost. The context must
 * therefore implement ServiceHost on those paths. Binding with the START action returns a
 * ServiceRegistry over MeasurementService2, and any other action binds nothing.
 */
package app.measurement2;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.MainThread;

import api.internal.Preconditions;

public final class MeasurementServiceDelegate {
    public final Context context;

    public MeasurementServiceDelegate(Context context) {
        Preconditions.checkNotNull(context);
        this.context = context;
    }

    @TargetApi(24)
    @MainThread
    public final boolean onStartJob(JobParameters jobParameters) {
        AppMeasurement instance = AppMeasurement.getInstance(context, null, null);
        Logger logger = instance.getLogger();
        String string = jobParameters.getExtras().getString("action");
        instance.ensureInitialized();
        logger.getVerboseLogger().log("Local AppMeasurementJobService called. action", string);
        // Only the upload action queues work; other actions are just logged.
        if ("com.google.android.gms.measurement.UPLOAD".equals(string)) {
            postToExecutor(() -> {
                logger.getVerboseLogger().log("AppMeasurementJobService processed last upload request.");
                ((ServiceHost) context).jobFinished(jobParameters, false);
            });
        }
        // Returning true keeps the job running after this method returns; for uploads, jobFinished
        // is called later with reschedule false.
        return true;
    }

    @MainThread
    public final int onStartCommand(Intent intent, int flags, int startId) {
        AppMeasurement instance = AppMeasurement.getInstance(context, null, null);
        Logger logger = instance.getLogger();
        if (intent == null) {
            logger.getWarnLogger().log("AppMeasurementService started with null intent");
            // 2 is Service.START_NOT_STICKY, so the system does not restart the service to
            // redeliver anything after it is killed.
            return 2;
        }
        String action = intent.getAction();
        instance.ensureInitialized();
        logger.getVerboseLogger().log("Local AppMeasurementService called. startId, action", startId, action);
        if ("com.google.android.gms.measurement.UPLOAD".equals(action)) {
            postToExecutor(() -> {
                // stopSelfResult is true only when startId is the most recent start request, so
                // only the last queued upload logs completion and passes its intent to
                // handleIntent.
                if (((ServiceHost) context).stopSelfResult(startId)) {
                    logger.getVerboseLogger().log("Local AppMeasurementService processed last upload request. StartId", startId);
                    getLogger().getVerboseLogger().log("Completed wakeful intent.");
                    ((ServiceHost) context).handleIntent(intent);
                }
            });
        }
        return 2;
    }

    @MainThread
    public final IBinder onBind(Intent intent) {
        if (intent == null) {
            getLogger().getErrorLogger().log("onBind called with null intent");
            return null;
        } else if ("com.google.android.gms.measurement.START".equals(intent.getAction())) {
            // A new ServiceRegistry is built on every bind that carries this action.
            return new ServiceRegistry(MeasurementService2.getInstance(context), null);
        } else {
            getLogger().getWarnLogger().log("onBind received unknown action", intent.getAction());
            return null;
        }
    }

    @MainThread
    public final void onDestroy() {
        AppMeasurement instance = AppMeasurement.getInstance(context, null, null);
        Logger logger = instance.getLogger();
        instance.ensureInitialized();
        logger.getVerboseLogger().log("Local AppMeasurementService is shutting down");
    }

    @MainThread
    public final void onCreate() {
        AppMeasurement instance = AppMeasurement.getInstance(context, null, null);
        Logger logger = instance.getLogger();
        instance.ensureInitialized();
        logger.getVerboseLogger().log("Local AppMeasurementService is starting up");
    }

    /**
     * Fetches the AppMeasurement instance again on each call instead of keeping it.
     */
    public final Logger getLogger() {
        return AppMeasurement.getInstance(context, null, null).getLogger();
    }

    @MainThread
    public final void onRebind(Intent intent) {
        if (intent == null) {
            getLogger().getErrorLogger().log("onRebind called with null intent");
            return;
        }
        String action = intent.getAction();
        getLogger().getVerboseLogger().log("onRebind called. action", action);
    }

    /**
     * DrainAndRunTask brackets the posted work with beginDrain and endDrain on the service
     * executor.
     */
    public final void postToExecutor(Runnable runnable) {
        MeasurementService2 services = MeasurementService2.getInstance(context);
        services.getExecutor().execute(new DrainAndRunTask(this, services, runnable));
    }

    @MainThread
    public final boolean onUnbind(Intent intent) {
        if (intent == null) {
            getLogger().getErrorLogger().log("onUnbind called with null intent");
            // Returning true asks the system to call onRebind when clients bind again, also after
            // a null intent.
            return true;
        }
        String action = intent.getAction();
        getLogger().getVerboseLogger().log("onUnbind called for intent. action", action);
        return true;
    }
}
