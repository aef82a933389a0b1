// Stand-in for the Play Billing client (com.android.billingclient.api; the served billing AAR is dropped from the
// build): the real client binds to the Play Store app, which these machines lack. See BillingClient.
package com.android.billingclient.api;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The store behind this process's billing clients (not part of the billing API): the catalogue of one-time
 * products, which a test or the start runner fills as the backend stand-in's shop is filled; the purchases owned
 * and not yet consumed; the purchase history. A billing flow is paid only where a test called payNextFlow;
 * every other flow ends unpaid and leaves nothing owned.
 */
public final class BillingStore {
    private static final Map<String, ProductDetails> catalogue = new LinkedHashMap<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static final Map<String, PurchaseHistoryRecord> history = new LinkedHashMap<>();
    private static final Deque<String> paidFlows = new ArrayDeque<>();
    private static int orders;

    private BillingStore() {
    }

    /** Puts a product in the catalogue at a price (e.g. "$0.99", 990000 micros, "USD"). */
    public static synchronized void addProduct(String productId, String formattedPrice, long priceAmountMicros,
                                               String priceCurrencyCode) {
        catalogue.put(productId, new ProductDetails(productId,
                new ProductDetails.OneTimePurchaseOfferDetails(formattedPrice, priceAmountMicros, priceCurrencyCode)));
    }

    /** For a test's own call only: the next billing flow ends paid, its purchase carrying this token. */
    public static synchronized void payNextFlow(String purchaseToken) {
        paidFlows.add(purchaseToken);
    }

    /** The purchases owned and not yet consumed. */
    public static synchronized List<Purchase> ownedPurchases() {
        return new ArrayList<>(owned);
    }

    /** Empties the catalogue, the purchases and the flows set paid. */
    public static synchronized void clear() {
        catalogue.clear();
        owned.clear();
        history.clear();
        paidFlows.clear();
    }

    static synchronized boolean sells(String productId) {
        return catalogue.containsKey(productId);
    }

    /** The details of the products asked for that the catalogue has, in the order asked. */
    static synchronized List<ProductDetails> details(List<QueryProductDetailsParams.Product> asked) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : asked) {
            ProductDetails details = catalogue.get(product.productId);
            // Only INAPP products are found here, so a query for subscriptions gets nothing,
            // unlike the real client, which also returns subscription details.
            if (details != null && BillingClient.ProductType.INAPP.equals(product.productType) && !found.contains(details)) {
                found.add(details);
            }
        }
        return found;
    }

    /** A billing flow for a product: the paid purchase, now owned, or null when the flow ends unpaid. */
    static synchronized Purchase checkout(String productId, String obfuscatedAccountId) {
        String token = paidFlows.poll();
        if (token == null) {
            return null;
        }
        orders++;
        String orderId = String.format(Locale.US, "GPA.%04d-%04d", orders, productId.hashCode() & 0x1fff);
        Purchase purchase = new Purchase(orderId, token, productId, Purchase.PurchaseState.PURCHASED, obfuscatedAccountId);
        owned.add(purchase);
        history.put(productId, new PurchaseHistoryRecord(token, productId));
        return purchase;
    }

    /** Consumes an owned purchase; false when no owned purchase has that token. */
    static synchronized boolean consume(String purchaseToken) {
        return owned.removeIf(purchase -> purchase.getPurchaseToken().equals(purchaseToken));
    }

    static synchronized List<PurchaseHistoryRecord> history() {
        return new ArrayList<>(history.values());
    }
}
