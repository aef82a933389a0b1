/*
 * Holds an immutable nullable key and value on top of BasePreferences.
 */
package params

import event2.BasePreferences

class PairParam(val key: String?, val value: String?) : BasePreferences()
