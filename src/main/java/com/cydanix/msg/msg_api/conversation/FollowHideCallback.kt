/*
 * No-argument callback that hides the follow float view it was built with.
 */
package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_api.view.FollowFloatView

internal class FollowHideCallback(
    private val followFloatView: FollowFloatView,
) : () -> Unit {
    override fun invoke() {
        followFloatView.hide()
    }
}
