/*
 * Event that carries one nullable value string and extends BasePreferences.
 */
package app.msg.event

import event2.BasePreferences

class ValueEvent(val value: String?) : BasePreferences()
