/*
 * Receives an upload's outcome on a worker thread: app id, status, error, body and headers.
 */
package app.measurement2;

import androidx.annotation.WorkerThread;

import java.util.Map;

@WorkerThread
public interface UploadCallback {
  public void onUploadComplete(String appId, int responseCode, Throwable error, byte[] body, Map headers);
}
