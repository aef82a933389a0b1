/*
 * Carries a nullable chat response bean as a BasePreferences subclass.
 */
package app.pet.event

import com.cydanix.msg.pet.bean.ChatResponseBean
import event2.BasePreferences

class ChatResponseEvent(val response: ChatResponseBean?) : BasePreferences()
