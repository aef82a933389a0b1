/*
 * Adapts an upload completion callback to MeasurementService2.handleUploadResponse. It forwards
 * the status, error and body with the tag fixed at construction and drops the package name and
 * headers.
 */
package app.measurement2;

import java.util.Map;

public final class UploadCallbackAdapter implements UploadCallback
{
	public final MeasurementService2 logger;
	public final String tag;
	
	public UploadCallbackAdapter(MeasurementService2 service, String tag)
	{
		logger = service;
		this.tag = tag;
	}

	@Override
	public final void onUploadComplete(String packageName, int statusCode, Throwable error, byte[] body, Map headers)
	{
		logger.handleUploadResponse(statusCode, error, body, tag);
	}
}
