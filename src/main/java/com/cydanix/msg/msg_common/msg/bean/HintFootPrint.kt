/*
 * Builds the localized hint sentence naming two pets. It uses the pets list, the session member's
 * pet and a given member's pet. getHintFootPrintContent decides which name goes first.
 * formateString then chooses one of two string resources by foot_ty and fills in both names. Text
 * is produced only when pets holds exactly two entries.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.torrato.core.common.bean.BaseBean
import com.torrato.language_api.R
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.Pet

import locale.LocaleUtils

import app.session.SessionManager

/**
 * des: 心跳提示卡片富文本内容组装
 */
class HintFootPrint : BaseBean() {
    var foot_ty: Int = 0
    var pets: List<Pet>? = null

    /**
     * Callers pass pet names here. The two values become the first and second format arguments,
     * and a null becomes an empty string.
     */
    private fun formateString(
        petId1: String?,
        petId2: String?,
        type: Int
    ): String {
        // type 1 is the chat interaction, anything else the tea interaction
        val contentRes = if (type == 1) {
            R.string.msg_hint_pet_interact_chat
        } else {
            R.string.msg_hint_pet_interact_tea
        }

        return String.format(LocaleUtils.getString(contentRes), petId1 ?: "", petId2 ?: "")
    }

    /**
     * Returns null unless pets has exactly two entries. Each side's name comes from its own pet,
     * falling back to a pets entry when that pet or its name is null. For example, take pets [A id
     * 7, B id 9], an own pet with id 7 named X, and a null member pet. The ids match, so the text
     * gets X first and then B.
     */
    fun getHintFootPrintContent(member: Member?): String? {
        var targetPetId: String? = null
        var selfPetId: String?
        if (pets != null && pets!!.size == 2) {
            val pet1 = pets!!.get(0)
            val pet2 = pets!!.get(1)
            // A null member leaves targetPet null, so the target name then always comes from the
            // pets list.
            var targetPet = member?.pet;
            var selfMember = SessionManager.getInstance().getCurrentMember()
            var selfPet = selfMember.pet
            //直接看是否是 自己的pet
            var selfEqualPet = false
            // A null session pet never matches, so the else branch runs.
            if (selfPet != null) {
                if (pet1.pet_id == selfPet.pet_id) {
                    selfEqualPet = true;
                }
            }
            // pets[0] matched the own pet, so it is the own-name fallback and pets[1] is the
            // target fallback.
            if (selfEqualPet) {
                //后面显示对方的pet，如果为空，从人取。
                selfPetId = selfPet?.name;
                if (selfPetId == null) {
                    selfPetId = pet1.name;
                }
                targetPetId = targetPet?.name;
                if (targetPetId == null) {
                    targetPetId = pet2.name;
                }
                return formateString(selfPetId, targetPetId, foot_ty);
            } else {
                // Here the order flips: the target name goes first, with pets[0] as its fallback
                // and pets[1] for the own name.
                targetPetId = targetPet?.name;
                if (targetPetId == null) {
                    targetPetId = pet1.name;
                }
                selfPetId = selfPet?.name;
                if (selfPetId == null) {
                    selfPetId = pet2.name;
                }

                return formateString(targetPetId, selfPetId, foot_ty);

            }

        }
        return null
    }

}
