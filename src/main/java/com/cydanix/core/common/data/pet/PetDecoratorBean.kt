/*
 * Extends a pet with what it wears and a fixed status of 3. The secondary constructor copies ten
 * fields from an existing pet and leaves wearings null for the caller to set.
 */
package com.cydanix.core.common.data.pet

import com.cydanix.core.common.data.member.Pet

class PetDecoratorBean() : Pet() {
    var wearings: DecoratorWrapper? = null

    val status: Int = 3

    constructor(pet: Pet) : this() {

        this.avatarUrl = pet.avatarUrl
        this.experience = pet.experience
        this.wisdom = pet.wisdom
        this.story = pet.story
        this.level = pet.level
        this.name = pet.name
        this.personality = pet.personality
        this.personalitys = pet.personalitys
        this.pet_id = pet.pet_id
        this.type = pet.type
    }
}
