/*
 * Abstract operation that can be asked, before it runs against a client, whether that client
 * supports it and which features it needs.
 */
package api.client;

import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

public abstract class ApiCheckCallback extends ApiCallOperation {
    public ApiCheckCallback(int eventType) {
        super(eventType);
    }

    public abstract boolean supportsClient(ClientConnectionHandler client);

    @Nullable
    public abstract Feature[] getRequiredFeatures(ClientConnectionHandler client);
}
