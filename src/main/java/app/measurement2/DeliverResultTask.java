/*
 * Packages the outcome of an upload (URL, status code, error, response body and headers) into a
 * Runnable whose run passes them unchanged to the callback's onUploadComplete.
 */
package app.measurement2;

import androidx.annotation.WorkerThread;

import api.internal.Preconditions;

import java.util.Map;

@WorkerThread
public final class DeliverResultTask implements Runnable
{
    public final UploadCallback listener;
    public final Map headers;
    public final int statusCode;
    public final Throwable error;
    public final byte[] responseBody;
    public final String url;

    /**
     * Only listener goes through Preconditions.checkNotNull, before any field is assigned; the
     * other arguments are stored as given, and the last parameter is never kept.
     */
    public DeliverResultTask(String url, UploadCallback listener, int statusCode, Throwable error, byte[] responseBody, Map headers, PlaceholderHolder unused)
    {
        Preconditions.checkNotNull(listener);
        this.listener = listener;
        this.statusCode = statusCode;
        this.error = error;
        this.responseBody = responseBody;
        this.url = url;
        this.headers = headers;
    }

    @Override
    public final void run()
    {
        this.listener.onUploadComplete(this.url, this.statusCode, this.error, this.responseBody, this.headers);
    }
}
