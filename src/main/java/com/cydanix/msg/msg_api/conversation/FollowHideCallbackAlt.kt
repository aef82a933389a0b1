/*
 * No-argument callback that also hides the follow float view it was built with.
 */
package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_api.view.FollowFloatView

internal class FollowHideCallbackAlt(
    private val followFloatView: FollowFloatView,
) : () -> Unit {
    override fun invoke() {
        followFloatView.hide()
    }
}
