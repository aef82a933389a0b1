/*
 * BasePreferences subclass holding a kick-out flag, a persistent flag and a time defaulting to
 * construction in epoch milliseconds.
 */
package navigation.model

import event2.BasePreferences

class KickOutStatus(val kickOut: Boolean = false,
                                     val time: Long = System.currentTimeMillis(),
                                     val persistent: Boolean = false
) : BasePreferences() {
    override fun toString(): String {
        // Omits persistent.
        return KickOutStatus::class.java.simpleName + "(kickOut=$kickOut,time=$time)"
    }
}
