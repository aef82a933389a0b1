/*
 * Callbacks MeasurementServiceDelegate needs from its context to hand off an intent, finish a job
 * or stop a start request.
 */
package app.measurement2;

import android.app.job.JobParameters;
import android.content.Intent;

public abstract interface ServiceHost {
    public abstract void handleIntent(Intent intent);

    public abstract void jobFinished(JobParameters parameters, boolean reschedule);

    public abstract boolean stopSelfResult(int startId);
}
