/*
 * Holds two mutable nullable strings on top of BasePreferences.
 */
package params

import event2.BasePreferences

class MutablePairParam(var first: String?, var second: String?) : BasePreferences()
