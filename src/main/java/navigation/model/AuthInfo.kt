/*
 * BasePreferences subclass carrying uid, authId and a remember flag defaulting to false.
 */
package navigation.model

import event2.BasePreferences

internal class AuthInfo(val uid: String, val authId: String,val remember:Boolean = false) : BasePreferences()
