/*
 * Wraps the PvpMatchBean passed at construction in a BasePreferences subclass.
 */
package app.pvp

import com.misarix.msg.game.bean.PvpMatchBean
import event2.BasePreferences

class PvpMatchHolder(bean: PvpMatchBean): BasePreferences() {
    val match: PvpMatchBean = bean
}
