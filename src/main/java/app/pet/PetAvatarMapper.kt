/*
 * Maps a pet's numeric type to the drawable resource of its avatar.
 */
package app.pet

import androidx.annotation.DrawableRes
import com.cydanix.core.common.data.R
import com.cydanix.core.common.data.member.Pet

object PetAvatarMapper {

    @DrawableRes
    fun getAvatarRes(pet: Pet?): Int {
        // A null pet yields 0, which is not a valid resource id.
        if (pet == null) return 0
        // Types 2 through 10 each have their own avatar, while type 1 and any other value, such as
        // 0 or 11, fall back to avatar 1.
        return when (pet.type) {
            2 -> R.drawable.meow_ic_avatar_2
            3 -> R.drawable.meow_ic_avatar_3
            4 -> R.drawable.meow_ic_avatar_4
            5 -> R.drawable.meow_ic_avatar_5
            6 -> R.drawable.meow_ic_avatar_6
            7 -> R.drawable.meow_ic_avatar_7
            8 -> R.drawable.meow_ic_avatar_8
            9 -> R.drawable.meow_ic_avatar_9
            10 -> R.drawable.meow_ic_avatar_10
            else -> R.drawable.meow_ic_avatar_1
        }
    }
}
