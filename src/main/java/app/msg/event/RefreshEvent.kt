/*
 * Event with no fields that extends BasePreferences; its type alone is the signal.
 */
package app.msg.event

import event2.BasePreferences

class RefreshEvent : BasePreferences()
