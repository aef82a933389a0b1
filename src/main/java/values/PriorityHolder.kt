/*
 * Holds one immutable integer priority on top of BasePreferences.
 */
package values

import event2.BasePreferences

class PriorityHolder(val priority: Int) : BasePreferences()
