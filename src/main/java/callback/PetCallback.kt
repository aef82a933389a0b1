package callback

import com.cydanix.core.common.data.member.MemberPetWrapper
import hint.PetAction

/**
 * 宠物回调事件
 */
interface PetCallback {

    /**
     * Positions are adapter positions; actions carry only the position, not the pet.
     */
    fun onPetClick(pet: MemberPetWrapper, position: Int)

    fun onPetLongClick(pet: MemberPetWrapper, position: Int)

    fun onPetAction(action: PetAction, position: Int)

    fun onPetMenuClick(pet: MemberPetWrapper, position: Int)

}
