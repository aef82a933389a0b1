/*
 * Handles a guarded tap by opening the join-target route with a live-params bean built from the
 * hint card's room and the conversation partner; NoDoubleClickListener decides which taps reach
 * onNoDoubleClick.
 */
package com.cydanix.msg.msg_api.view

import android.view.View
import app.router.Router
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.HintCardApiResult

class JoinTargetClickListener2(
    private val hintCard: HintCardApiResult,
    private val conversation: ConversationBean?,
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        Router.build("/join/target")
            .addParameter("live_params", LiveParamsBean().apply {
                this.title = "msg_detail_page"
                this.room_id = hintCard.room?.room_id
                this.n_type = 1
                // The target is the conversation's user, left null when there is no conversation
                // or user.
                this.target_id = conversation?.user?.id
                this.room_type = hintCard.room?.room_type
            })
            .go()
    }

}
