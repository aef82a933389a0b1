/*
 * Empty open base class that ConversationListModel extends.
 */
package com.cydanix.msg.msg_api.conversation.model

open class BaseModel {

}
