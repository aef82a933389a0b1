/*
 * Item with type code 11 carrying a Pet: the current member's pet when its pet_id equals the
 * record's type, otherwise a new Pet built from the record's type and avatar.
 */
package conversation

import app.msg.model.ConversationInfo
import com.cydanix.core.common.data.member.Pet
import app.session.SessionManager

class PetConversationItem(queryBean: ConversationInfo) : ConversationItem(queryBean) {

    override val type: Int = 11

    var pet: Pet? = null
        private set

    init {

        val member = SessionManager.getInstance().getCurrentMember().pet
        val pet: Pet?
        if (member == null || queryBean.type != member.pet_id) {
            pet = Pet()
            pet.pet_id = queryBean.type
            pet.avatarUrl = queryBean.avatar
        } else {
            pet = SessionManager.getInstance().getCurrentMember().pet
        }
        this.pet = pet
    }
}
