// Stand-in for the Play Billing client (com.android.billingclient.api; the served billing AAR is dropped from the
// build): the real client binds to the Play Store app, which these machines lack. See BillingClient.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** A purchase the store holds for the user: paid (PURCHASED) only where a test set its billing flow paid. */
public final class Purchase {
    private final String orderId;
    private final String purchaseToken;
    private final String productId;
    private final int purchaseState;
    private final AccountIdentifiers accountIdentifiers;

    Purchase(String orderId, String purchaseToken, String productId, int purchaseState, String obfuscatedAccountId) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.productId = productId;
        this.purchaseState = purchaseState;
        this.accountIdentifiers = new AccountIdentifiers(obfuscatedAccountId);
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    /** The store acknowledges nothing here: the app consumes what it credits. */
    public boolean isAcknowledged() {
        // Fixed at false, unlike Play Billing, where it reports whether the purchase was
        // acknowledged.
        return false;
    }

    public AccountIdentifiers getAccountIdentifiers() {
        return accountIdentifiers;
    }

    @Override
    public String toString() {
        return "Purchase(" + orderId + ", " + productId + ", state " + purchaseState + ")";
    }

    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
