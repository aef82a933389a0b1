/*
 * Shows an incoming invitation to an intimacy relation. bindInvite turns the relation type into a
 * localized label, writes it into the card text and makes the icon send a state request.
 * sendInviteRequest asks the conversation API for the invitation's state on an IO thread. The
 * answer is delivered on the main thread to InviteResultObserver, which either opens the apply
 * screen or shows a toast.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import app.router.Router
import app.util3.ToastUtils
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.api.ResponseBaseBean
import com.torrato.language_api.R
import com.cydanix.msg.msg_api.databinding.MsgItemHolderInviteIntimacyFriendLeftBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import chat.api.ConversationApi
import locale.LocaleUtils
import android.widget.Toast
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InviteIntimacyFriendViewHolderLeft(view: View) : BaseMsgViewHolder(view) {

    var rootView: View? = null
    var binding: MsgItemHolderInviteIntimacyFriendLeftBinding? = null

    init {
        this.rootView = view
        this.binding = MsgItemHolderInviteIntimacyFriendLeftBinding.bind(itemView)
    }


    fun bindInvite(msgImplData: MsgBeanImpl?){
        val data = msgImplData?.inviteIntimacyFriendMsg
        // Types 1 to 4 map to four labels; any other or null type leaves the label empty. That
        // empty label is still formatted into the card text and passed on to the toast.
        var intimacyType = ""
        if (data?.relation_type == 1){
            intimacyType = LocaleUtils.getString(R.string.msg_api_cp)
        }else if (data?.relation_type == 2){
            intimacyType = LocaleUtils.getString(R.string.msg_api_best_friend)
        }else if (data?.relation_type == 3){
            intimacyType = LocaleUtils.getString(R.string.msg_api_bro)
        }else if (data?.relation_type == 4){
            intimacyType = LocaleUtils.getString(R.string.msg_api_love)
        }
        binding?.inviteCardText?.text = LocaleUtils.getFormattedString(R.string.msg_n_invite_card, intimacyType)
        // The listener captures this bind's record id and label; the id is null when the message
        // carries no invitation data.
        binding?.inviteIntimacyIcon?.setOnClickListener(
            View.OnClickListener { view: View? -> sendInviteRequest(data?.record_id, intimacyType) }
        )
    }

    fun sendInviteRequest(recordId: Int?, typeString: String?) {
        val apiService = ApiService.getDefaultInstance<ConversationApi>(
            ConversationApi::class.java)
        // The request runs on the IO scheduler and its result arrives on the main thread, where
        // the observer shows toasts and navigates.
        apiService.getIntimacyInvitationState(recordId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(InviteResultObserver(recordId, typeString))
    }

    class InviteResultObserver(
        private val recordId: Int?,
        private val intimacyType: String?
    ) : Observer<ResponseBaseBean<Int>> {
        override fun onSubscribe(d: Disposable) {
        }

        /**
         * State 0 opens the apply screen for this record in receive mode. State 1 reports the
         * relation as formed, naming the label, and state 2 reports the invitation as ignored. Any
         * other state does nothing. A failed response shows the server's error text instead.
         */
        override fun onNext(result: ResponseBaseBean<Int>) {
            if (result.isSuccess()) {
                when {
                    result.data == 0 -> {
                        Router.build3("/moment/ui/fragment/apply")
                            .addParameterWithType("jump_id", recordId)
                            .addParameterWithType("is_jump_receive", true)
                            .go()
                    }
                    result.data == 1 -> {
                        ToastUtils.showToastText(LocaleUtils.getFormattedString(R.string.msg_api_yours_become, intimacyType), Toast.LENGTH_LONG)
                    }
                    result.data == 2 -> {
                        ToastUtils.showToastRes(R.string.msg_api_has_ignore, Toast.LENGTH_LONG)
                    }
                }
            } else {
                ToastUtils.showToastText(result.error, Toast.LENGTH_LONG)
            }
        }

        /**
         * Any error, whether from the network or not, gets the same network-error toast.
         */
        override fun onError(e: Throwable) {
            ToastUtils.showToastRes(R.string.msg_api_net_error, Toast.LENGTH_LONG)
        }

        override fun onComplete() {}
    }
}
