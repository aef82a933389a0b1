// Stand-in for the Play Billing client (com.android.billingclient.api; the served billing AAR is dropped from the
// build): the real client binds to the Play Store app, which these machines lack. See BillingClient.
package com.android.billingclient.api;

/** A store answer: its response code (BillingClient.BillingResponseCode) and a message for the log. */
public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    @Override
    public String toString() {
        return "BillingResult(" + responseCode + ", " + debugMessage + ")";
    }
}
