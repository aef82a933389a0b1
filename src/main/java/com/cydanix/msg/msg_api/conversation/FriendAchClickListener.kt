/*
 * A click handler built on NoDoubleClickListener whose branch is fixed by the isFriend flag given
 * at construction. For a friend it sends an analytics event through the located LoginService and
 * then routes to /ach/list with the fragment's target member. Otherwise it only shows a localized
 * hint toast.
 */
package com.cydanix.msg.msg_api.conversation

import android.view.View
import app.router.Router
import app.util3.ToastUtils
import com.obrovan.core.analysis.event.Event
import com.obrovan.core.analysis.service.firebase.LoginService
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.router.route.parameter.SerializeType
import locale.LocaleUtils
import service.locator.ServiceLocator

class FriendAchClickListener(private val isFriend: Boolean, private val fragment: ConversationDetailFragment) : NoDoubleClickListener() {

    override fun onNoDoubleClick(v: View?) {
        if (isFriend) {
            // The ?. call skips tracking when getService returns null, but the routing below still
            // runs.
            ServiceLocator.getService(LoginService::class.java)?.handleEvent(Event("mutual_click_template")
                    .put("\$title", "2v2chat_detail")
                    .put("\$element_content", "friend_achievements")
                    .put("mutual_object_ID", fragment.targetMember?.member_id)
            )

            // targetMember is passed with Serializable serialization and can be null, as the ?. in
            // the event above allows.
            Router.build("/ach/list")
                    .addParameterWithType("target_member", fragment.targetMember, SerializeType.SERIALIZABLE)
                    .addParameterWithType("prev_support_hide", false)
                    .go()
        } else {
            // For a non-friend there is no navigation and no tracking.
            ToastUtils.showToast(LocaleUtils.getString(com.torrato.language_api.R.string.friend_ach_hint))
        }
    }
}
