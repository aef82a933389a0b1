// Stand-in for the Play Billing client (com.android.billingclient:billing 5.1.0): the real client binds to the
// Play Store app, which these machines lack, so the served AAR is dropped from the build and this package takes
// its place with the members the app calls (com/core/pay/billing/BillingSdkPayService,
// com/obrovan/core/mlpay/googlepay/*). A client connects at once to BillingStore, the store of this process:
// product details come from the catalogue that a test or the start runner sets there, and every billing flow ends
// unpaid (USER_CANCELED, what the store answers when its purchase sheet is closed without paying) unless a test
// set that flow paid. Answers arrive on the main thread, as the real client's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class BillingClient {

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_NOT_OWNED = 8;
    }

    public interface ProductType {
        String INAPP = "inapp";
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here; the real client uses it to bind to the Play Store app.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Always succeeds here, and onBillingServiceDisconnected is never called; the real client
     * reports failed and lost connections.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "connected"));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener answer) {
        if (!ready) {
            main.post(() -> answer.onProductDetailsResponse(disconnected(), Collections.emptyList()));
            return;
        }
        List<ProductDetails> details = BillingStore.details(params.products);
        main.post(() -> answer.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    /** Opens the purchase sheet; its outcome reaches the client's PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        ProductDetails product = params.productDetailsParamsList.isEmpty() ? null
                : params.productDetailsParamsList.get(0).productDetails;
        if (product == null || !BillingStore.sells(product.getProductId())) {
            return result(BillingResponseCode.ITEM_UNAVAILABLE, "not in the catalogue");
        }
        Purchase paid = BillingStore.checkout(product.getProductId(), params.obfuscatedAccountId);
        main.post(() -> {
            if (paid != null) {
                listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(paid));
            } else {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "closed without paying"), null);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener answer) {
        BillingResult result = ready ? result(BillingResponseCode.OK, "") : disconnected();
        List<Purchase> owned = ready ? BillingStore.ownedPurchases() : Collections.emptyList();
        main.post(() -> answer.onQueryPurchasesResponse(result, owned));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener answer) {
        BillingResult result = ready ? result(BillingResponseCode.OK, "") : disconnected();
        List<PurchaseHistoryRecord> history = ready ? BillingStore.history() : null;
        main.post(() -> answer.onPurchaseHistoryResponse(result, history));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener answer) {
        BillingResult result = !ready ? disconnected()
                : BillingStore.consume(params.purchaseToken) ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "not owned");
        main.post(() -> answer.onConsumeResponse(result, params.purchaseToken));
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * No effect here; the real build() throws when this was not called or no listener was set.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
