/*
 * Declares an empty preference type that adds nothing to BasePreferences.
 */
package params

import event2.BasePreferences

class EmptyParams : BasePreferences()
