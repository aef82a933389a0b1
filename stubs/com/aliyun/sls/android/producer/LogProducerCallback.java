// Stand-in for Aliyun SLS Android producer (com.aliyun.sls.android.producer), not served by any registry:
// told the outcome of each send.
package com.aliyun.sls.android.producer;

public interface LogProducerCallback {
    void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}
