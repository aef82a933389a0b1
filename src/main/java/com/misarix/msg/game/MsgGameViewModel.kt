/*
 * Sends game API requests and publishes each result as a Resource2 through a private
 * MutableLiveData that is exposed read-only. Each method gets GameApiService from ApiService's
 * default instance, builds a Call and enqueues it with a callback adapter that writes into the
 * matching state. joinMatchGame and replyInviteGame both write to joinGameState, so observers of
 * joinGameLiveData receive results from either request. Analytics are sent through
 * reportMutualClick only when a non-null topTitle is passed in.
 */
package com.misarix.msg.game

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.Resource2
import app.net.asCallbackWithHandlers
import app.net.asLiveDataCallback
import app.util3.ToastUtils
import com.obrovan.core.analysis.event.Event
import com.obrovan.core.analysis.service.firebase.LoginService
import com.torrato.base.network.legacy.ApiService
import com.torrato.language_api.R
import com.misarix.msg.game.bean.GameResultBean
import com.misarix.msg.game.bean.GameResultUiBean
import com.cydanix.core.common.data.member.Member
import locale.LocaleUtils
import service.locator.ServiceLocator
import app.session.SessionManager

class MsgGameViewModel : ViewModel() {

    private val inviteMatchState = MutableLiveData<Resource2<Any?>>()
    val inviteMatchLiveData: LiveData<Resource2<Any?>> = inviteMatchState

    private val cancelMatchState = MutableLiveData<Resource2<Any?>>()
    val cancelMatchLiveData: LiveData<Resource2<Any?>> = cancelMatchState

    private val joinGameState = MutableLiveData<Resource2<Any?>>()
    val joinGameLiveData: LiveData<Resource2<Any?>> = joinGameState

    private val battleRecordsState = MutableLiveData<Resource2<Any?>>()
    val battleRecordsLiveData: LiveData<Resource2<Any?>> = battleRecordsState

    fun inviteMatch(memberId: Member?) {
        // A null member or a non-numeric member_id becomes target 0. For example, "abc" sends
        // target_id=0.
        ApiService.getDefaultInstance(GameApiService::class.java).inviteMatch(memberId?.member_id?.toIntOrNull() ?: 0)
            .enqueue(inviteMatchState.asLiveDataCallback())
    }

    fun cancelMatch(targetMemberId: Int, msg_id: String) {
        // is_friend_battle is always sent as true, so this method only cancels friend battles.
        ApiService.getDefaultInstance(GameApiService::class.java)
            .cancelMatch(true, targetMemberId, msg_id)
            .enqueue(cancelMatchState.asLiveDataCallback())
    }

    fun joinMatchGame(targetId: Int, topTitle: String?) {
        // targetId is not sent to the server. It is used only in the analytics report.
        ApiService.getDefaultInstance(GameApiService::class.java).startMatch(true)
            .enqueue(joinGameState.asCallbackWithHandlers<Any>({
                topTitle?.let { reportMutualClick(it, true, targetId) }
            },
                {
                    // When topTitle is null, this returns before the toast, so a failed join shows
                    // no error toast and sends no report.
                    val topTitle = topTitle ?: return@asCallbackWithHandlers
                    ToastUtils.showShortToastText(it.error)
                    reportMutualClick(topTitle, false, targetId)
                }
            ))
    }

    fun queryGameBattleRecords(targetMember: Member?, page: Int, size: Int) {
        // The transform turns each raw record into a GameResultUiBean that pairs it with the
        // logged-in member and targetMember. A null body becomes an empty list, so observers never
        // receive null.
        ApiService.getDefaultInstance(GameApiService::class.java)
            .battleRecords(targetMember?.member_id?.toIntOrNull() ?: 0, page, size)
            .enqueue(battleRecordsState.asLiveDataCallback<List<GameResultBean>>(
                transform = { list ->
                    val currentMember = SessionManager.memberManager.getMember()
                    list?.map { GameResultUiBean(it, currentMember, targetMember) } ?: listOf<GameResultUiBean>()
                }
            ))
    }

    /**
     * The transform replaces the response body with is_agree, so joinGameLiveData tells observers
     * whether the reply accepted the invite. Toasts and reports happen only when topTitle is
     * given.
     */
    fun replyInviteGame(target_id: Int, is_agree: Boolean, msg_id: String, topTitle: String? = null) {
        ApiService.getDefaultInstance(GameApiService::class.java)
            .replyInvite(target_id, is_agree, msg_id)
            .enqueue(joinGameState.asCallbackWithHandlers<Any>(
                onSuccess = {
                    topTitle?.let {
                        ToastUtils.showShortToastText(LocaleUtils.getString(R.string.pay_recharge_success))
                        reportMutualClick(it, true, target_id)
                    }
                },
                onError = { error ->
                    topTitle?.let {
                        ToastUtils.showShortToastText(error.error)
                        reportMutualClick(it, false, target_id)
                    }
                },
                transform = { is_agree }
            ))
    }


    /**
     * The event is sent only if ServiceLocator has a LoginService registered; otherwise the safe
     * call skips it. The escaped "\$" keeps a literal dollar sign at the start of those keys, and
     * element_content is always "join".
     */
    private fun reportMutualClick(title: String?, success: Boolean, mutual_object_id: Int) {
        ServiceLocator.getService(LoginService::class.java)?.handleEvent(
            Event("mutual_click_template")
                .put("\$title", title)
                .put("\$element_content", "join")
                .put("mutual_click_is_success", success)
                .put("mutual_object_ID", mutual_object_id)
        )
    }
}
