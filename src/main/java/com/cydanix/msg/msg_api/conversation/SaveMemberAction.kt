/*
 * A database callback that saves the given pet's id, avatar URL and name through petDao. It
 * ignores its database argument and takes AppDatabase.getInstance with the app context instead.
 */
package com.cydanix.msg.msg_api.conversation

import app.util3.AppContext
import com.cydanix.core.common.data.member.Pet
import com.cydanix.msg.msg_common.database.AppDatabase

class SaveMemberAction(private val pet: Pet) : (AppDatabase) -> Unit {

    override fun invoke(database: AppDatabase) {
        AppDatabase.getInstance(AppContext.getAppContext())
                .petDao()
                .savePet(
                        pet.pet_id, pet.avatarUrl, pet.name
                )
    }
}
