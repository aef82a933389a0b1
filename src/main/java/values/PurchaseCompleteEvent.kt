package values

import event2.BasePreferences

/**
 * Posted when a coin purchase is verified and consumed.
 */
class PurchaseCompleteEvent : BasePreferences()
