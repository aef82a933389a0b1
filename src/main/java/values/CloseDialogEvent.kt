package values

import event2.BasePreferences

/**
 * Asks an open pay dialog to close.
 */
class CloseDialogEvent : BasePreferences()
