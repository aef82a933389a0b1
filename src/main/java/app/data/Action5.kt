/*
 * Empty BasePreferences subclass that contributes no state or behavior.
 */
package app.data

import event2.BasePreferences

class Action5 : BasePreferences()
