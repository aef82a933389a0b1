/*
 * Holds a read-only set of strings on top of BasePreferences.
 */
package scene

import event2.BasePreferences

class UiSetParam(val uiSet: Set<String>) : BasePreferences()
