/*
 * Handles router actions on "/meow/check/can/capture" by passing the call's arguments to
 * CaptureChecker.checkCanCapture and returning its Boolean.
 */
package com.daltavia.core.router.apt.consumers

import com.router.core.api.action.consumer.ActionConsumer
import com.router.core.api.action.call.ActionCall
import com.meow.friend.capture.CaptureChecker
import androidx.annotation.Keep

@Keep
public class MeowFriendModuleCheckCanCaptureConsumer : ActionConsumer("", "/meow/check/can/capture") {
    public override fun consume(call: ActionCall<*>): Boolean? {
        return CaptureChecker.checkCanCapture(call.args())
    }

    /**
     * Returns the largest Int, so no consumer can declare a higher priority.
     */
    public override fun getPriority(): Int {
        return Int.MAX_VALUE
    }
}
