/*
 * Holds one room member's data: member and pet, the mic seat number and status read from mic_seq
 * and mic_status, and a local speaking flag.
 */
package com.misarix.live.core.bean

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.Pet
import com.google.gson.annotations.SerializedName

class LiveMemberWrapper : BaseBean() {

    /**
     * 用户信息
     */
    var member: Member? = null

    /**
     * 宠物信息
     */
    var pet: Pet? = null

    /**
     * 麦位序号
     */
    @field:SerializedName("mic_seq")
    var micSeq: Int = 0

    /**
     * 麦位状态
     */
    @field:SerializedName("mic_status")
    var micStatus: Int = 0

    /**
     * 是否正在说话
     */
    @Transient
    var isSpeaking: Boolean = false

}
