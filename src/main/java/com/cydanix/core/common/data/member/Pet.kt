/*
 * Holds a pet's profile as Gson reads it: identity, growth stats, personality, portrait and
 * avatar.
 */
package com.cydanix.core.common.data.member

import androidx.annotation.Keep
import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

@Keep
open class Pet : BaseBean() {

    var intimacy: Int = 0

    var wisdom: Int = 0

    /**
     * Gson reads this from "type" and also accepts "typ"; pet_id likewise accepts "id".
     */
    @SerializedName(value = "type" , alternate = ["typ"])
    var type : Int? = 0

    var personality : String? = null

    var personalitys : List<String>? = null

    var created_at: Long? = null


    @SerializedName(value = "pet_id", alternate = ["id"])
    var pet_id : Int = 0

    var name: String? = null

    var story: String? = null

    var mood: Int = 0

    var portrait: PetPortrait? = null

    /**
     * Defaults to 1 when the JSON has no level, while the other counters default to 0.
     */
    var level: Int = 1

    var charm: Int = 0

    var experience: Int = 0

    var language: Int? = null // 语言

    @SerializedName("intimacy_level")
    var intimacyLevel : Int = 0 // 亲密度等级

    @SerializedName("avatar_url")
    var avatarUrl: String? = null

}
