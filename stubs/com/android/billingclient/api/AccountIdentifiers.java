// Stand-in for the Play Billing client (com.android.billingclient.api; the served billing AAR is dropped from the
// build): the real client binds to the Play Store app, which these machines lack. See BillingClient.
package com.android.billingclient.api;

/** The account id the app gave the billing flow (its server order number). */
public final class AccountIdentifiers {
    private final String obfuscatedAccountId;

    AccountIdentifiers(String obfuscatedAccountId) {
        this.obfuscatedAccountId = obfuscatedAccountId;
    }

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }
}
