/*
 * Holds one mutable nullable string, which is null by default.
 */
package params

import event2.BasePreferences

class StringParam(var text: String? = null) : BasePreferences()
