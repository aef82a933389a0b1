/*
 * Renders an outgoing intimacy-invitation card and, when its icon is tapped, asks the server for
 * the current state of that invitation. bind turns the message's relation type into a localized
 * label and formats the card text with it. The click listener captures the record id and the same
 * label, then passes them to sendInviteResponse so the acceptance toast can name the relation. The
 * request runs on the IO scheduler, and its result comes back on the main thread, where each
 * handled outcome ends in a toast.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import chat.api.ConversationApi
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.api.ResponseBaseBean
import com.torrato.language_api.R
import com.cydanix.msg.msg_api.databinding.MsgItemHolderInviteIntimacyFriendRightBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import locale.LocaleUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.util3.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class InviteIntimacyFriendViewHolderRight(view: View) : BaseMsgViewHolder(view) {
    @JvmField
    var rootView: View = view
    @JvmField
    var binding: MsgItemHolderInviteIntimacyFriendRightBinding? = MsgItemHolderInviteIntimacyFriendRightBinding.bind(itemView)
    fun bind(msgBean: MsgBeanImpl?) {
        val inviteIntimacyFriendMsg = msgBean?.inviteIntimacyFriendMsg
        // A missing payload or a relation type outside 1 to 4 gives an empty label, so the card
        // text is still formatted, just with an empty string.
        val intimacyType = when (inviteIntimacyFriendMsg?.relation_type) {
            0x01 -> LocaleUtils.getString(R.string.msg_api_cp)
            0x02 -> LocaleUtils.getString(R.string.msg_api_best_friend)
            0x03 -> LocaleUtils.getString(R.string.msg_api_bro)
            0x04 -> LocaleUtils.getString(R.string.msg_api_love)
            else -> ""
        }
        binding?.inviteCardText?.text = LocaleUtils.getFormattedString(R.string.msg_n_invite_card, intimacyType)
        // Each bind replaces the listener, so a recycled holder queries the record of the message
        // it was bound to last. recordId is null when the message has no invite payload.
        binding?.inviteIntimacyIcon?.setOnClickListener {
            sendInviteResponse(inviteIntimacyFriendMsg?.record_id, intimacyType)
        }
    }

    fun sendInviteResponse(recordId: Int?, intimacyType: String) {
        // subscribeOn keeps the network call off the main thread. observeOn is needed because the
        // callbacks show toasts.
        ApiService.getDefaultInstance(ConversationApi::class.java)
                .getIntimacyInvitationState(recordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBaseBean<Int>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    // data: 0 = no answer yet, 1 = accepted, 2 = refused
                    override fun onNext(result: ResponseBaseBean<Int>) {
                        if (result.isSuccess()) {
                            // Any state value other than 0, 1 or 2 is ignored and shows nothing.
                            when (result.data) {
                                0x00 -> ToastUtils.showShortToastRes(R.string.msg_api_other_side_not_response)
                                0x01 -> ToastUtils.showShortToastText(LocaleUtils.getFormattedString(R.string.msg_api_yours_become, intimacyType))
                                0x02 -> ToastUtils.showShortToastRes(R.string.msg_api_other_side_refuse)
                                else -> {}
                            }
                        } else {
                            // When the call reaches the server but fails, the server's own error
                            // text is shown.
                            ToastUtils.showShortToastText(result.error)
                        }
                    }

                    // Transport or parsing failures show a generic network-error toast instead of
                    // a server message.
                    override fun onError(e: Throwable) {
                        ToastUtils.showShortToastRes(R.string.msg_api_net_error)
                    }

                    override fun onComplete() {
                    }
                })

    }

}
