/*
 * Models one member of a live room: it extends the base Member with seat, mic, camera, role,
 * application and game fields. Mic, camera and role are stored as integer codes, and the predicate
 * methods compare them against the constants in the companion object. fromMember builds a new
 * instance from a plain Member, copying profile fields and leaving the live-room fields at their
 * defaults. copyCoreInfo gives a small copy that carries only identity, role and mic data.
 */
package com.cydanix.core.common.data.live

import com.cydanix.core.common.data.member.Member

open class FriendLiveMember : Member() {
    @JvmField
    var is_mic_ready: Boolean? = null // 是否准备好了
    @JvmField
    var shadow_member_id: String? = null // 匿名用户ID
    @JvmField
    var isCalling: Boolean? = false // 是否呼叫中
    @JvmField
    var hasInvited: Boolean? = false // 是否已经邀请上麦
    @JvmField
    var hasRejectInvited: Boolean? = false // 是否拒绝邀请上麦

    @JvmField
    var is_online: Boolean? = false // 是否在线
    @JvmField
    var game_nickname: String? = null // 游戏昵称
    @JvmField
    var mic_num: Int? = 0 // 麦上位置
    var skill_id: Int = -1

    /**
     * Starts at MIC_DEFAULT (3), which isInMic, isMicOpen and isMicOff all reject, so a new member
     * counts as not on a seat until a real mic code is set.
     */
    @JvmField
    var mic_state: Int = MIC_DEFAULT
    /**
     * isCameraOpen is true only for CAMERA_OPEN (10); both CAMERA_NONE (0) and CAMERA_CLOSE (11)
     * read as closed.
     */
    @JvmField
    var camera_state: Int = CAMERA_NONE // 摄像头状态

    var showScore: String? = null

    @JvmField
    var intimacy: String? = null // 亲密度
    @JvmField
    var relation: Int? = null // 亲密关系
    var is_hidden: Boolean = false // 是否隐藏

    var response: Boolean = false // 响应
    @JvmField
    var show_sub_tags: String? = null // 显示副标签
    var attack_mode: Int = 0 // 攻击模式
    var hurt_val: Int = 0 // 伤害值
    var skill_url: String? = null // 技能URL
    var current_lift_count: Int? = null // 当前利福数量
    var current_score: Int? = null // 当前评分
    @JvmField
    var apply_state: Int = 0 // 申请状态
    @JvmField
    var uid: String? = null // 用户ID

    /**
     * Compares against the role inherited from Member; a null role never equals the Int argument,
     * so it returns false.
     */
    fun checkRoomRole(roleValue: Int): Boolean {
        return role == roleValue
    }

    fun isCameraOpen(): Boolean {
        return camera_state == CAMERA_OPEN
    }

    companion object {

        private val TAG: String = FriendLiveMember::class.java.simpleName

        /**
         * Role codes for the inherited role field. ROLE_DOUBLE (30) is treated as owner by
         * isRoomOwner and isRoomOwnerOrManager, but isRoomManager does not accept it.
         */
        const val ROLE_DEFAULT = 0
        const val ROLE_MANAGER = 10
        const val ROLE_OWNER = 20
        const val ROLE_DOUBLE = 30

        /**
         * Codes for apply_state, which starts at APPLY_DEFAULT (0).
         */
        const val APPLY_DEFAULT = 0
        const val APPLY_ING = 1

        const val CAMERA_NONE = 0
        const val CAMERA_OPEN = 10
        const val CAMERA_CLOSE = 11

        //性别
        const val MALE = 0 // 男士
        const val FEMALE = 1 // 女士

        /**
         * Codes for mic_state: both MIC_OPEN and MIC_OFF mean the member holds a seat, and
         * MIC_DEFAULT means no seat.
         */
        const val MIC_DEFAULT = 3
        const val MIC_OFF = 2
        const val MIC_OPEN = 1

        /**
         * A null member is accepted: nullable fields become null and the others take the fallback
         * after ?: (0 or false). The live-room fields and role are not in the list, so they keep
         * the new instance's own defaults. Lists and nested objects are assigned by reference, so
         * the source and the result share them.
         */
        fun fromMember(member: Member?): FriendLiveMember {
            val ret: FriendLiveMember = FriendLiveMember()
            ret.apply {
                id = member?.id
                member_id = member?.member_id
                tt_uid = member?.tt_uid
                token = member?.token
                nickname = member?.nickname
                nickname_status = member?.nickname_status ?: 0
                avatar = member?.avatar
                // Falls back to the new instance's own brand value, not to a literal, unlike the
                // other non-null fields.
                brand = member?.brand ?: brand
                md_wealth = member?.md_wealth ?: 0
                avatar_status = member?.avatar_status ?: 0
                trueman_status = member?.trueman_status ?: 0
                real_status = member?.real_status ?: 0
                age = member?.age ?: 0
                age_str = member?.age_str
                sex = member?.sex ?: 0
                is_liked = member?.is_liked ?: false
                height = member?.height ?: 0
                birthday = member?.birthday
                vip = member?.vip ?: false
                active_at = member?.active_at
                created_at = member?.created_at
                location = member?.location
                hometown = member?.hometown
                is_matchmaker = member?.is_matchmaker ?: false
                cert_status = member?.cert_status ?: 0
                status = member?.status ?: 0
                online = member?.online
                constellation = member?.constellation
                profession = member?.profession
                identity = member?.identity
                is_new = member?.is_new ?: false
                love = member?.love
                pledge_status = member?.pledge_status ?: 0
                friends_circle = member?.friends_circle
                album = member?.album
                love_for_you = member?.love_for_you
                want_your_heart = member?.want_your_heart
                be_with_you = member?.be_with_you
                my_interests = member?.my_interests
                interest = member?.interest
                is_chat_leader = member?.is_chat_leader ?: 0
                global_sm_leader = member?.global_sm_leader ?: 0
                member_role = member?.member_role ?: 0
                card_type = member?.card_type ?: 0
                cartoon_avatar_bg = member?.cartoon_avatar_bg
                can_speak = member?.can_speak ?: false
                tag = member?.tag ?: 0
                auth_show = member?.auth_show ?: 0
                room = member?.room

                completion = member?.completion ?: 0
                character = member?.character
                label_name = member?.label_name


                room_tag = member?.room_tag
                isSelected = member?.isSelected ?:false
                isHost = member?.isHost ?: false
                sameTagsNum = member?.sameTagsNum ?: 0
                phone = member?.phone
                avatar_url = member?.avatar_url
                is_phone_valid = member?.is_phone_valid ?: false
                tags = member?.tags
                rose_count = member?.rose_count ?: 0
                visitor_count = member?.visitor_count ?: 0
                member_rank = member?.member_rank ?: 0
                monologue_status = member?.monologue_status ?: 0
                monologue = member?.monologue
                moment_count = member?.moment_count ?: 0
                photos = member?.photos
                moment = member?.moment
                avatar_open = member?.avatar_open
                avatar_check = member?.avatar_check
                apply_friend_status = member?.apply_friend_status
                is_friend = member?.is_friend
                invite_code = member?.invite_code
                salary = member?.salary
                education = member?.education
                coin = member?.coin
                education_name = member?.education_name
                salary_name = member?.salary_name
                audio_sign = member?.audio_sign
                upload_video = member?.upload_video
                intimacy_cards = member?.intimacy_cards
                current_state = member?.current_state
                video_on = member?.video_on
                member_guardian = member?.member_guardian
                is_young = member?.is_young
                interest_cards = member?.interest_cards
                same_friends = member?.same_friends
                show_recommend_tip_flag = member?.show_recommend_tip_flag
                check_close_friend_sum = member?.check_close_friend_sum
                has_invited = member?.has_invited
                follow_type = member?.follow_type
                intimacy_score = member?.intimacy_score
                intimacy_relation = member?.intimacy_relation
                ip_area = member?.ip_area
                wealth_info = member?.wealth_info
                isOwner = member?.isOwner
            }
            return ret
        }
    }

    // 判断是否是观众
    fun isAudience(): Boolean {
        // Both a null role and ROLE_DEFAULT (0) count as audience, so a member whose role was
        // never set is treated as a viewer.
        return role == null || role == ROLE_DEFAULT
    }

    // 判断是否是管理员
    fun isRoomManager(): Boolean {
        return role == ROLE_MANAGER
    }

    // 判断是否是房主
    fun isRoomOwner(): Boolean {
        return role == ROLE_OWNER || role == ROLE_DOUBLE
    }

    // 判断是否是管理员或房主
    fun isRoomOwnerOrManager(): Boolean {
        return role == ROLE_MANAGER || role == ROLE_OWNER || role == ROLE_DOUBLE
    }

    // 判断是否在麦上
    fun isInMic(): Boolean {
        // Example: mic_state 1 or 2 gives true, and the starting value 3 gives false.
        return mic_state == MIC_OPEN || mic_state == MIC_OFF
    }


    fun isMicOpen(): Boolean {
        return mic_state == MIC_OPEN
    }

    fun isMicOff(): Boolean {
        return mic_state == MIC_OFF
    }

    /**
     * A general form of isMicOpen and isMicOff for any code, including MIC_DEFAULT.
     */
    fun checkMicStatus(state: Int): Boolean {
        return mic_state == state
    }

    // 复制核心信息
    fun copyCoreInfo(): FriendLiveMember {
        val ret: FriendLiveMember = FriendLiveMember()
        ret.apply {
            id = this@FriendLiveMember.id
            nickname = this@FriendLiveMember.nickname
            role = this@FriendLiveMember.role
            mic_state = this@FriendLiveMember.mic_state
            avatar = this@FriendLiveMember.avatar
            avatar_url = this@FriendLiveMember.avatar_url
        }
        return ret
    }
}
