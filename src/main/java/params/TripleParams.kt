/*
 * Holds a nullable name, an integer count and a nullable value.
 */
package params

import event2.BasePreferences

class TripleParams(
    val name: String?,
    val count: Int,
    val value: String?
) : BasePreferences()
