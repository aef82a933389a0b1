/*
 * Declares an empty preference type that adds nothing to BasePreferences.
 */
package values

import event2.BasePreferences

class BaseTypeC : BasePreferences()
