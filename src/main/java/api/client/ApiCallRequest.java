package api.client;

import com.google.android.gms.common.api.GoogleApi;

/**
 * Represents a request to make an API call.
 */
public final class ApiCallRequest {
    /**
     * The API to perform the request with.
     */
    public final GoogleApi api;
    /**
     * The call operation for this request
     */
    public final ApiCallOperation apiCall;
    /**
     * The request ID for this request
     */
    public final int requestId;

    /**
     * @param api         The API to perform the request with.
     * @param apiCall     The call operation for this request.
     * @param requestId   The request ID for this request.
     */
    public ApiCallRequest(ApiCallOperation apiCall, int requestId, GoogleApi api) {
        // The argument order differs from the field declaration order; callers pass the operation
        // first.
        this.apiCall = apiCall;
        this.requestId = requestId;
        this.api = api;
    }
}
