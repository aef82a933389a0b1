/*
 * Opens the live room page from the conversation when the given room state carries a room id; a
 * null state or a null id does nothing.
 */
package com.cydanix.msg.msg_api.conversation

import app.router.Router
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.msg.msg_common.msg.bean.InRoomState

internal class LiveRoomOpener(
    private val conversationFragment: ConversationDetailFragment,
) : (InRoomState?) -> Unit {
    override fun invoke(it: InRoomState?) {
        openLiveRoom(it)
    }

    private fun openLiveRoom(it: InRoomState?) {
        if (it?.room_id != null) {
            val request = Router.build("/friend/live")
            val live_params_bean = LiveParamsBean()
            live_params_bean.room_id = it.room_id
            live_params_bean.n_type = 1
            // Null when the fragment has no conversation or the conversation has no user.
            live_params_bean.target_id = conversationFragment.conversation?.user?.id
            live_params_bean.room_type = 20001
            live_params_bean.come_from = "chat_to_mic"
            val params = live_params_bean
            // The bean is attached under the "live_params" key before the route is started.
            request.addParameterWithType("live_params", params).go()
        }
    }
}
