// Stand-in for Aliyun SLS Android producer (com.aliyun.sls.android.producer), not served by any registry:
// the result codes the app reads.
package com.aliyun.sls.android.producer;

public enum LogProducerResult {
    LOG_PRODUCER_OK,
    LOG_PRODUCER_SEND_UNAUTHORIZED;

    /**
     * Codes other than 0 and 6 give null here.
     */
    public static LogProducerResult fromInt(int value) {
        switch (value) {
            case 0:
                return LOG_PRODUCER_OK;
            case 6:
                return LOG_PRODUCER_SEND_UNAUTHORIZED;
            default:
                return null;
        }
    }
}
