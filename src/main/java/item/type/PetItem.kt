/*
 * List item whose view type is the pet id, 0 when none is given.
 */
package item.type

import com.cydanix.core.common.data.member.MemberPetWrapper

class PetItem(
    petId: Int? = null,
    var pet: MemberPetWrapper? = null
) : TypedItem() {

    @JvmField
    val petId: Int = petId ?: 0

    override fun getItemType(): Int = petId
}
