/*
 * Translates Play Billing purchase states into local ones and tests a list for any completed
 * purchase.
 */
package app.billing

import com.android.billingclient.api.Purchase
import com.core.pay.billing.bean.LocalPurchase

object PurchaseMapper {
    /**
     * Unknown state codes give null rather than a default state.
     */
    fun toState(purchase: Purchase): LocalPurchase.LocalPurchaseState? {
        return when (purchase.purchaseState) {
            0 -> LocalPurchase.LocalPurchaseState.UNSPECIFIED_STATE
            1 -> LocalPurchase.LocalPurchaseState.PURCHASED
            2 -> LocalPurchase.LocalPurchaseState.PENDING
            else -> null
        }
    }

    /**
     * An empty list, or one holding only pending or unspecified purchases, gives false.
     */
    fun hasPurchased(purchases: List<Purchase>): Boolean {
        // 1: purchased
        val purchases = purchases.filter { it.purchaseState == 1 }
        return purchases.isNotEmpty()
    }
}
