/*
 * Declares an empty preference type that adds nothing to BasePreferences.
 */
package extras

import event2.BasePreferences

class ExtraParamsA : BasePreferences()
