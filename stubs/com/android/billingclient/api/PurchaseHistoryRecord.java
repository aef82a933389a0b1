// Stand-in for the Play Billing client (com.android.billingclient.api; the served billing AAR is dropped from the
// build): the real client binds to the Play Store app, which these machines lack. See BillingClient.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** The last purchase of a product, consumed or not. */
public final class PurchaseHistoryRecord {
    /**
     * Only token and product here; Play Billing's record also has time and signature.
     */
    private final String purchaseToken;
    private final String productId;

    PurchaseHistoryRecord(String purchaseToken, String productId) {
        this.purchaseToken = purchaseToken;
        this.productId = productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }
}
