/*
 * Holds the view binding for the right-hand system step item; nothing is bound and no clicks are
 * handled here.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import com.cydanix.msg.msg_api.databinding.MsgItemHolderDeskTopButtonStepRightBinding

class DeskTopButtonStepViewHolderRight(var rootView: View) : BaseMsgViewHolder(rootView) {
    var binding: MsgItemHolderDeskTopButtonStepRightBinding? = null

    init {
        binding = MsgItemHolderDeskTopButtonStepRightBinding.bind(itemView)
    }

}
