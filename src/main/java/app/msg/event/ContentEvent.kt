/*
 * Event that carries one nullable content string and extends BasePreferences.
 */
package app.msg.event

import event2.BasePreferences

class ContentEvent(val content: String?) : BasePreferences()
