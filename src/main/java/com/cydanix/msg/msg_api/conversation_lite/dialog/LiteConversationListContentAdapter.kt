package com.cydanix.msg.msg_api.conversation_lite.dialog

import com.cydanix.msg.msg_api.conversation.adapter.ConversationListAdapter
import com.cydanix.msg.msg_api.conversation.presenter.ConversationListPresenter

/** The lite list's rows: the conversation list's own, inflated from each row's parent. */
class LiteConversationListContentAdapter(presenter: ConversationListPresenter) : ConversationListAdapter(null, presenter)
