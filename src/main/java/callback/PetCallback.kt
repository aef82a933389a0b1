/*
 * Callbacks for pet items: click, long click, menu click and a pet action, each reported with its
 * position; the pet may be null.
 */
package callback

import com.cydanix.core.common.data.member.MemberPetWrapper
import hint.BaseBean2

/**
 * 宠物回调事件
 */
interface PetCallback {

    fun onPetClick(pet: MemberPetWrapper?, position: Int)

    fun onPetLongClick(pet: MemberPetWrapper?, position: Int)

    fun onPetAction(action: BaseBean2, position: Int)

    fun onPetMenuClick(pet: MemberPetWrapper?, position: Int)

}
