/*
 * Holds one non-null scene string on top of BasePreferences.
 */
package scene

import event2.BasePreferences

class SceneParam(val scene: String) : BasePreferences()
