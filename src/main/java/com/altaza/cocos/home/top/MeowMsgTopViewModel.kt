/*
 * Filters incoming message pushes and PVP match results and turns each accepted one into a
 * LiveData event of (type, payload) for the banner to show. Both paths share handledKeys, so a
 * message id or match key already seen is dropped. Types are 0 for an ordinary push, 1 for a text
 * game invite and 2 for a match.
 */
package com.altaza.cocos.home.top

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.altaza.cocos.CocosRuntime
import com.altaza.cocos.CocosUiBlacklist
import com.misarix.msg.game.bean.PvpMatchBean
import com.cydanix.msg.msg_api.conversation.ConversationDetailFragment
import com.cydanix.msg.msg_common.event.EventPush
import java.io.Serializable
import navigation.NavigatorHolder
import app.session.SessionManager

class MeowMsgTopViewModel : ViewModel() {
    /**
     * Keys are never removed, so a key stays handled for the life of this view model; a null msgId
     * counts as one key like any other.
     */
    private val handledKeys = mutableSetOf<String?>()

    /**
     * postValue is used so callers on any thread can emit.
     */
    private val pendingEvent = MutableLiveData<Pair<Int, Serializable>>()
    val event: LiveData<Pair<Int, Serializable>> = pendingEvent

    fun handlePush(pushMsg: EventPush) {
        if (handledKeys.contains(pushMsg.msgId)) return
        val currentTargetId = (NavigatorHolder.getCurrentFragment() as? ConversationDetailFragment)?.targetId
        // Skipped when the open conversation screen already targets this sender; such a push is
        // not recorded as handled, so it can still show later.
        if (currentTargetId == pushMsg.user?.id) return

        // Recorded before the own-user check, so a push from the current user is also marked
        // handled and dropped.
        handledKeys.add(pushMsg.msgId)
        val type = if (pushMsg.meta_type == "TextGameInvite") 1 else 0
        if (pushMsg.user?.id == SessionManager.getUserId()) return
        pendingEvent.postValue(Pair(type, pushMsg))
    }

    fun handleMatch(bean: PvpMatchBean) {
        // cocos 未就绪时直接清掉，不积压
        if (!CocosRuntime.STATE.isRunning) return

        // Without uniqueId the key is built from member id and match time, for example member "m1"
        // at time 100 gives "m1_100".
        val key = bean.uniqueId ?: "${bean.matchData?.memberId}_${bean.matchData?.matchTime}"
        if (handledKeys.contains(key)) return
        // Marked handled before the blacklist check, so a match blocked here is not shown again
        // later.
        handledKeys.add(key)

        if (!CocosUiBlacklist.isCocosAllowed()) return

        pendingEvent.postValue(Pair(2, bean))
    }
}
