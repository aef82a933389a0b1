/*
 * Pet-side placeholder row that reuses the avatar binding over its own layout root. Its onCancel
 * also sends a ChatReaction with is_talking set to 1 to the Cocos method that the bound message's
 * openAction names.
 */
package com.cydanix.msg.pet.holder

import com.altaza.cocos.CocosRuntime
import com.altaza.cocos.bean.CocosInteractChatBean
import com.cydanix.msg.pet.databinding.HomeItemAiAvatarBinding
import com.cydanix.msg.pet.databinding.HomeItemAiLoadingBinding
import app.pet.message.BaseMessage

class HomeAiLoadingViewHolder(loadingBinding: HomeItemAiLoadingBinding) :
    HomeAiItemViewHolder<BaseMessage>(HomeItemAiAvatarBinding.bind(loadingBinding.root)) {
    override fun onStop() {
        super.onStop()
    }

    override fun onCancel() {
        super.onCancel()
        // Nothing is sent when no message is bound or it has no openAction.
        bean?.openAction?.run {
            CocosRuntime.STATE.bridge.callCocosMethod(this, CocosInteractChatBean.ChatReaction().apply {
                is_talking = 1
            })
        }
    }
}
