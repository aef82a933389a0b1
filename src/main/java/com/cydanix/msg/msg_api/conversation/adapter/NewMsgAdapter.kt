package com.cydanix.msg.msg_api.conversation.adapter

import com.cydanix.msg.msg_api.conversation.msgviewholders.DeskTopButtonStepViewHolderLeft

class NewMsgAdapter {

    /**
     * Listener handed to the left-side desktop button step holder; every step value is accepted
     * and ignored.
     */
    class DeskTopButtonStepListener : DeskTopButtonStepViewHolderLeft.StepClickListener {
        override fun onStep(step: Int) {
            // Step clicks need no handling here.
        }
    }
}
