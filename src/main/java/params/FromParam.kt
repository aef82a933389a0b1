/*
 * Holds one mutable string, which is empty unless set in the constructor.
 */
package params

import event2.BasePreferences

class FromParam(var from: String = "") : BasePreferences()
