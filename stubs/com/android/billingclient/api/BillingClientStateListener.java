// Stand-in for the Play Billing client (com.android.billingclient.api; the served billing AAR is dropped from the
// build): the real client binds to the Play Store app, which these machines lack. See BillingClient.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
