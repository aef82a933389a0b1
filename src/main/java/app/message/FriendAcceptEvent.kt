/*
 * Carries a targetUid string on top of the BasePreferences base class.
 */
package app.message

import event2.BasePreferences

class FriendAcceptEvent(val targetUid: String) : BasePreferences()
