/*
 * BasePreferences subclass carrying a uid, a member_id and an authId, all required.
 */
package navigation.model

import event2.BasePreferences

internal class MemberCredentials(val uid: String, val member_id: String, val authId: String) : BasePreferences()
