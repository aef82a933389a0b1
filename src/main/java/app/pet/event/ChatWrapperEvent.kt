/*
 * Carries a nullable chat wrapper bean as a BasePreferences subclass.
 */
package app.pet.event

import com.cydanix.msg.pet.bean.ChatWrapperBean
import event2.BasePreferences

class ChatWrapperEvent(val wrapper: ChatWrapperBean?) : BasePreferences()
