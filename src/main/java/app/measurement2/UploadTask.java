/*
 * Performs one HTTP exchange for an app id and hands the outcome to an UploadCallback through a
 * DeliverResultTask on the task scheduler. run opens the connection and applies timeouts and the
 * caller's headers. When a payload exists, it sends the payload compressed as a fixed-length gzip
 * body, then reads the status, header fields and full response body. Success delivers the body, an
 * IOException delivers the exception, and any other throwable delivers neither and is rethrown.
 */
package app.measurement2;

import androidx.annotation.WorkerThread;

import api.internal.Preconditions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.Set;

@WorkerThread
public final class UploadTask implements Runnable {
    public final String appId;
    public final UploadCallback callback;
    public final Map headers;
    public final byte[] payload;
    public final URL url;
    public final NetworkChecker owner;

    /**
     * appId must be non-empty, and url and callback non-null. body and headers may be null,
     * meaning no request body or extra headers.
     */
    public UploadTask(NetworkChecker owner, String appId, URL url, byte[] body, Map headers, UploadCallback callback) {
        this.owner = owner;
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotNull(url);
        Preconditions.checkNotNull(callback);
        this.url = url;
        this.payload = body;
        this.callback = callback;
        this.appId = appId;
        this.headers = headers;
    }

    @Override
    public final void run() {
        this.owner.flush();
        // These stay 0 and null when failure comes before the response is read, and are passed
        // that way to the callback.
        int responseCode = 0;
        OutputStream output2 = null;
        HttpURLConnection connection = null;
        Map<String, List<String>> headerFields = null;
        byte[] responseBody;
        try {
            URLConnection conn = this.url.openConnection();
            // URLs whose connection is not HTTP fail here and take the IOException delivery path.
            if (!(conn instanceof HttpURLConnection)) throw new IOException("Failed to obtain HTTP connection");
            connection = (HttpURLConnection) conn;
            connection.setDefaultUseCaches(false);
            this.owner.measurement.getStatus();
            connection.setConnectTimeout(60000);
            this.owner.measurement.getStatus();
            connection.setReadTimeout(61000);
            // Redirects are not followed, so a 3xx status reaches the callback as is.
            connection.setInstanceFollowRedirects(false);
            connection.setDoInput(true);
            if (this.headers != null) {
                for (Map.Entry header : (Set<Map.Entry>) this.headers.entrySet()) {
                    connection.addRequestProperty((String) header.getKey(), (String) header.getValue());
                }
            }

            if (this.payload != null) {
                // The Content-Encoding header below declares gzip, so the compressor's output must
                // be gzip data.
                byte[] compressedPayload = this.owner.context.getCompressor().compress(this.payload);
                this.owner.measurement.getLogger().getVerboseLogger().logWithArg("Uploading data. size", Integer.valueOf(compressedPayload.length));
                connection.setDoOutput(true);
                connection.addRequestProperty("Content-Encoding", "gzip");
                // Fixed-length mode streams without buffering and requires exactly this many bytes
                // to be written.
                connection.setFixedLengthStreamingMode(compressedPayload.length);
                connection.connect();
                OutputStream output = connection.getOutputStream();
                try {
                    output.write(compressedPayload);
                    output.close();
                } catch (Throwable th) {
                    // Only a failed write or close leaves the stream to be closed below
                    output2 = output;
                    throw th;
                }
            }

            // Without a payload, doOutput stays false, and the request goes out as a GET when the
            // status is read.
            responseCode = connection.getResponseCode();
            headerFields = connection.getHeaderFields();
            InputStream input2 = null;
            try {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                // For statuses of 400 and above getInputStream throws, so error responses reach
                // the IOException path with the status and headers already captured.
                input2 = connection.getInputStream();
                int currentRead;
                byte[] buffer = new byte[1024];
                while ((currentRead = input2.read(buffer)) > 0) {
                    output.write(buffer, 0, currentRead);
                }
                responseBody = output.toByteArray();
            } finally {
                if (input2 != null) {
                    input2.close();
                }
            }
        } catch (IOException exception) {
            if (output2 != null) {
                try {
                    output2.close();
                } catch (IOException exception2) {
                    this.owner.measurement.getLogger().getErrorLogger().logWithArgs2("Error closing HTTP compressed POST connection output stream. appId", AppLogger.wrapSensitive(this.appId), exception2);
                }
            }
            if (connection != null) {
                connection.disconnect();
            }

            this.owner.measurement.getTaskScheduler().execute(new DeliverResultTask(this.appId, this.callback, responseCode, exception, null, headerFields, null));
            return;
        } catch (Throwable throwable) {
            if (output2 != null) {
                try {
                    output2.close();
                } catch (IOException exception2) {
                    this.owner.measurement.getLogger().getErrorLogger().logWithArgs2("Error closing HTTP compressed POST connection output stream. appId", AppLogger.wrapSensitive(this.appId), exception2);
                }
            }
            if (connection != null) {
                connection.disconnect();
            }

            this.owner.measurement.getTaskScheduler().execute(new DeliverResultTask(this.appId, this.callback, responseCode, null, null, headerFields, null));
            throw throwable;
        }
        // Disconnect only after the body is fully read, then deliver the status, body and headers
        // with no error.
        connection.disconnect();
        MeasurementSettings scheduler = this.owner.measurement.getTaskScheduler();
        DeliverResultTask deliverTask = new DeliverResultTask(this.appId, this.callback, responseCode, null, responseBody, headerFields, null);
        scheduler.execute(deliverTask);
    }
}
