package values

import event2.BasePreferences

/**
 * Asks pages showing the coin balance to reload it after a purchase.
 */
class PurchaseRefreshEvent : BasePreferences()
