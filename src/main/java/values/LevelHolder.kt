/*
 * Holds one immutable integer level on top of BasePreferences.
 */
package values

import event2.BasePreferences

class LevelHolder(val level: Int) : BasePreferences()
