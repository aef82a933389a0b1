/*
 * Event that carries one nullable text string and extends BasePreferences.
 */
package app.msg.event

import event2.BasePreferences

class TextEvent(val text: String?) : BasePreferences()
