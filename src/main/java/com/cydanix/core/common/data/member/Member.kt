/*
 * Carries one user's profile as parsed from JSON: Gson fills the public fields by name, so the
 * snake_case property names double as the wire keys, and @SerializedName renames the few camelCase
 * ones. @Keep marks the class for the shrinker to keep. Besides the stored values, a few getters
 * work out answers on each read from sex, anchor_role, channels, honor_star_deadline,
 * intimacy_relation and tt_uid, and cache nothing. Equality and hashing look only at id and
 * member_id, so two instances with different profile data but the same pair count as one member in
 * sets and maps.
 */
package com.cydanix.core.common.data.member

import com.cydanix.core.common.data.member.Tag as MemberTag
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.torrato.core.common.bean.BaseBean
import java.util.ArrayList

/**
 * 会员信息
 */
@Keep
open class Member : BaseBean() {

    /**
     * 会员ID
     */
    @JvmField
    var id: String? = null

    /**
     * 会员ID
     */
    @JvmField
    var member_id: String? = null

    /**
     * tt用户id
     */
    @JvmField
    var tt_uid: String? = null

    /**
     * 会员呢称
     */
    @JvmField
    var nickname: String? = null

    /**
     * 性别(0=>男，1=>女，2=>其他)
     */
    @JvmField
    var sex: Int = 0

    /**
     * 年龄
     */
    @JvmField
    var age: Int = 0

    /**
     * 生日
     */
    @JvmField
    var birthday: String? = null

    /**
     * 年龄文案
     */
    @JvmField
    var age_str: String? = null

    /**
     * 用户身高
     */
    @JvmField
    var height: Int = 0

    /**
     * 用户签名
     */
    var pledge: String? = null

    /**
     * 用户签名审核状态
     */
    @JvmField
    var pledge_status: Int = 0

    @SerializedName("iso_code")
    var isoCode: String? = null

    /**
     * 角色
     */
    @JvmField
    var role: Int? = null

    /**
     * 认证状态
     */
    @JvmField
    var cert_status: Int = 0

    /**
     * 会员呢称状态
     */
    @JvmField
    var nickname_status: Int = 0

    /**
     * 会员金币
     */
    @JvmField
    var coin: Int? = null

    /**
     * 会员权重分
     */
    var score: Long = 0

    /**
     * 守护分
     */
    var score_guard: Long = 0

    var score_note: Long = 0

    var score_song: Long = 0


    /**
     * 会员等级
     */
    @JvmField
    var member_rank: Int = 0

    /**
     * 会员角色
     */
    @JvmField
    var member_role: Int = 0

    /**
     * 头像链接
     */
    @JvmField
    var avatar: String? = null

    /**
     * 头像完整链接
     */
    @JvmField
    var avatar_url: String? = null

    /**
     * 头像状态
     */
    @JvmField
    var avatar_status: Int = 0

    /**
     * 漫画形象背景
     */
    @JvmField
    var cartoon_avatar_bg: String? = null

    /**
     * 注册时本地头像路径
     */
    @JvmField
    var reg_local_avatar_path: String? = null

    /**
     * IP属地
     */
    @JvmField
    var ip_area: String? = null

    /**
     * 收到的喜欢数
     */
    @SerializedName("liked_count")
    var likeCount: Int = 0

    /**
     * 最后活跃时间
     */
    @JvmField
    var active_at: String? = null

    /**
     * 创建时间
     */
    @JvmField
    var created_at: String? = null

    /**
     * 会员状态
     */
    @JvmField
    var status: Int = 0

    /**
     * 星座
     */
    @JvmField
    var constellation: String? = null

    /**
     * 标签名
     */
    @JvmField
    var tag_names: ArrayList<String>? = null

    /**
     * 在线状态
     */
    @JvmField
    var online: OnlineStatus? = null

    /**
     * 标签
     */
    @JvmField
    var tags: ArrayList<InterestTag>? = null

    /**
     * 感兴趣的
     */
    @JvmField
    var my_interests: TagType? = null

    /**
     * 想要你的心
     */
    @JvmField
    var want_your_heart: TagType? = null

    /**
     * 你是否俘获了我
     */
    @JvmField
    var love_for_you: TagType? = null

    /**
     * 为你而来
     */
    @JvmField
    var be_with_you: TagType? = null

    /**
     * 当前状态
     */
    @JvmField
    var current_state: CurrentState? = null

    /**
     * 是否是用户自身
     */
    @JvmField
    var isOwner: Boolean? = null

    @JvmField
    var token: String? = null

    /**
     * 会员手机号
     */
    @JvmField
    var phone: String? = null

    @JvmField
    var isHost: Boolean = false

    var up_limited: Boolean = false

    /**
     * 主播角色
     */
    @JvmField
    var anchor_role: Int = 0

    /**
     * 独白
     */
    @JvmField
    var monologue: String? = null

    /**
     * 独白审核状态
     */
    @JvmField
    var monologue_status: Int = 0

    /**
     * 个人封面视频
     */
    @JvmField
    var upload_video: UploadVideo? = null

    /**
     * 恋爱宣言
     */
    @JvmField
    var love: Love? = null

    /**
     * Starts as an empty Brand, so readers get an object rather than null when the response omits
     * the key, because Gson builds the object through the no-arg constructor and runs its
     * initializers.
     */
    @JvmField
    var brand: Brand = Brand()

    /**
     * 是否喜欢
     */
    @JvmField
    var is_liked: Boolean = false

    /**
     * 是否是好友
     */
    @JvmField
    var is_friend: Boolean? = null

    /**
     * 好友申请状态
     */
    @JvmField
    var apply_friend_status: Int? = null

    /**
     * 直播间信息
     */
    @JvmField
    var room: LiveStatus? = null

    /**
     * 是否是新用户
     */
    @JvmField
    var is_new: Boolean = false

    /**
     * 接收到的玫瑰数
     */
    @JvmField
    var rose_count: Int = 0

    /**
     * 标签
     */
    @JvmField
    var member_tags: List<MemberTag> = ArrayList()

    /**
     * 相册
     */
    @JvmField
    var album: FriendsCircle? = null

    /**
     * 朋友圈
     */
    @JvmField
    var friends_circle: FriendsCircle? = null

    /**
     * 注册手机号是否合法
     */
    @JvmField
    var is_phone_valid: Boolean = false

    /**
     * 声音签名
     */
    @JvmField
    var audio_sign: AudioSign? = null

    /**
     * 标签类型
     */
    @JvmField
    var tag = 0

    /**
     * 同频兴趣数量
     */
    @JvmField
    var sameTagsNum = 0

    @JvmField
    var label_name: String? = null

    /**
     * 选中
     */
    @JvmField
    var isSelected = false

    /**
     * Defaults to true, not null, when the key is missing; an explicit JSON null still replaces it
     * with null.
     */
    @JvmField
    var avatar_open: Boolean? = true

    /**
     * 标签
     */
    @JvmField
    var room_tag: RoomTag? = null

    /**
     * 验证
     */
    @JvmField
    var avatar_check: Boolean? = false

    /**
     * 是否开启视频通话
     */
    @JvmField
    var video_on: Int? = 0

    /**
     * 共同好友数
     */
    var same_friends: Int? = 0

    /**
     * 是否显示推荐提示
     */
    var show_recommend_tip_flag: Boolean? = false

    @JvmField
    var check_close_friend_sum: Int? = 0

    /**
     * 是否已邀请
     */
    var has_invited: Boolean? = false

    /**
     * 邀请码
     */
    var invite_code: String? = null

    /**
     * 亲密度数值
     */
    @JvmField
    var intimacy_score: Int? = null

    /**
     * 亲密度双方关系：1 CP；2 闺蜜；3 铁铁；4 知己
     */
    @JvmField
    var intimacy_relation: Int? = null

    /**
     * 亲密度卡片列表
     */
    @JvmField
    var intimacy_cards: List<TtCardBean>? = null
    /**
     * 亲密度关系name
     */
    @Transient
    var intimacy_shown_text: String? = null
        get() {
            // Works out the label from intimacy_relation on every read and ignores the backing
            // field, so anything assigned here is never returned; @Transient keeps Gson from
            // reading or writing it. Example: intimacy_relation = 2 yields 闺蜜, while null or 5
            // yields an empty string.
            return when (intimacy_relation) {
                1 -> {
                    "CP"
                }

                2 -> {
                    "闺蜜"
                }

                3 -> {
                    "铁铁"
                }

                4 -> {
                    "知己"
                }

                else -> {
                    ""
                }
            }
        }

    /**
     * 照片
     */
    @JvmField
    var photos: List<MomentPhoto>? = null

    /**
     * 守护者
     */
    @JvmField
    var member_guardian: MemberGuard? = null

    /**
     * 宠物
     */
    var pet: Pet? = null

    /**
     * 是否是红娘
     */
    @JvmField
    var is_matchmaker: Boolean = false

    /**
     * 动态
     */
    @JvmField
    var moment: NewMoment? = null

    /**
     * 动态数
     */
    @JvmField
    var moment_count: Int = 0

    /**
     * K歌角色
     */
    var ktv_sing_role: Int = 0

    /**
     * 魅力值
     */
    @SerializedName("charm_num")
    var roomCharm = 0

    /**
     * Decided by tt_uid alone: any non-null tt_uid gives "tt", and null gives "yd".
     */
    fun sceneType(): String {
        return if (tt_uid == null) "yd" else "tt"
    }

    /**
     * 是否可以发言
     */
    @JvmField
    var can_speak: Boolean = false

    /**
     * 关注类型
     */
    @JvmField
    var follow_type: Int? = null

    @JvmField
    var card_type: Int = 0

    /**
     * 财富信息
     */
    @JvmField
    var wealth_info: WealthInfo? = null

    @JvmField
    var auth_show: Int = 0

    @JvmField
    var interest: TagType? = null

    @JvmField
    var global_sm_leader: Int = 0

    @JvmField
    var md_wealth: Long = 0

    /**
     * 实名状态
     */
    @JvmField
    var real_status: Int = 0

    /**
     * 真人认证状态
     */
    @JvmField
    var trueman_status: Int = 0

    /**
     * 系统账号
     */
    @SerializedName("is_sys_acc")
    private var isSysAcc = false

    var modify_cat_name_gold_num: Long = 0

    /**
     * 位置
     */
    @JvmField
    var location: MemberLocation? = null

    /**
     * 性格测试结果
     */
    @JvmField
    var character: CharacterTestResult? = null

    var drop_item: DropItem? = null

    /**
     * 身份
     */
    @JvmField
    var identity: String? = null

    @JvmField
    var is_chat_leader: Int = 0

    /**
     * 家族
     */
    @JvmField
    var family: Family? = null

    /**
     * 家族角色
     */
    @JvmField
    var family_role: Int? = null

    /**
     * CP信息
     */
    @JvmField
    var cp: CpInfo? = null

    /**
     * 萌新标识
     */
    @JvmField
    var is_meng_new: Int = 0

    /**
     * 是否是萌新
     */
    fun is_meng_new_b() = is_meng_new > 0

    /**
     * 家乡
     */
    @JvmField
    var hometown: MemberLocation? = null

    /**
     * 用户拥有的卡
     */
    @JvmField
    var interest_cards: ICardBean? = null


    var sharing_balance: Long = 0

    @JvmField
    var vip: Boolean = false

    var byebye_gift_count: Long = 0

    var byebye_gift_cost_type: String = ""

    @JvmField
    var visitor_count: Int = 0

    /**
     * 周贡献
     */
    @JvmField
    var week_contribution: Int = 0

    @JvmField
    var completion: Int = 0

    /**
     * Nullable, so null means the response did not set it, which is not the same as false.
     */
    @JvmField
    var is_young: Boolean? = null

    /**
     * 学历
     */
    @JvmField
    var education: String? = null

    @JvmField
    var education_name: String? = null

    /**
     * 职业
     */
    @JvmField
    var profession: String? = null

    /**
     * 收入
     */
    @JvmField
    var salary: String? = null

    @JvmField
    var salary_name: String? = null

    /**
     * 系统标记
     */
    fun isSysAcc() = isSysAcc

    /**
     * isSysAcc is private and Gson fills it from is_sys_acc, so these two functions are how other
     * code reads or changes it.
     */
    fun setSysAcc(status: Boolean) {
        isSysAcc = status
    }

    /**
     * Prefers avatar, falls back to avatar_url, and returns an empty string rather than null when
     * both are null.
     */
    fun getAvatarPath(): String {
        return this.avatar ?: this.avatar_url ?: ""
    }

    /**
     * 荣耀之星-限时展示
     */
    private var isHonorStar: Boolean = false

    fun setHonorStar(status: Boolean) {
        isHonorStar = status
    }

    /**
     * Treated as epoch seconds, since it is compared with the clock divided down from
     * milliseconds; null counts as 0 and so reads as past. Example: a deadline of 500 with the
     * clock at 400 s gives 100 > 0, which is true; once the clock reaches 500 the result is false.
     */
    var honor_star_deadline: Long? = 0
    fun isHonorStar() = (honor_star_deadline
        ?: 0) - (System.currentTimeMillis() / 1000) > 0

    /**
     * Each role getter below checks channels for one code (1, 4, 5 or 3) and answers false when
     * channels is null; the array can hold several codes, so one member can satisfy more than one
     * getter.
     */
    val isAnchor: Boolean
        get() = if (channels != null) channels!!.contains(1) else false
    /**
     * Unlike isAnchor, it ignores channels and is true only for sex 1 with a positive anchor_role.
     */
    val isFemaleAnchor: Boolean
        get() = if (sex == 1 && anchor_role > 0) true else false

    /**
     * 是会长
     */
    val isGroupLeader: Boolean
        get() = if (channels != null) channels!!.contains(4) else false

    /**
     * 是主持
     */
    val isPresenter: Boolean
        get() = if (channels != null) channels!!.contains(5) else false

    /**
     * 是群成员
     */
    val isGroupMember: Boolean
        get() = if (channels != null) channels!!.contains(3) else false

    /**
     * Gson fills it from a JSON integer array; the role getters only test whether a code is
     * present, so order and duplicates make no difference.
     */
    var channels: IntArray? = null
    /**
     * Defaults to 1 when the key is absent, while request_id and damage_value default to 0.
     */
    @JvmField
    var gift_num: Int? = 1
    @JvmField
    var request_id: Int? = 0
    @JvmField
    var damage_value: Int? = 0

    /**
     * 是否是男人
     */
    val isMale: Boolean
        get() = sex == 0

    /**
     * 是否是女人
     */
    val isFemale: Boolean
        get() = sex == 1

    /**
     * 是否是第三性
     */
    val isNatureSex: Boolean
        get() = sex == 2

    /**
     * Two members match when both id and member_id are equal, with null matching null, so two
     * objects that both lack ids are equal. The is-check admits subclasses, which compare by the
     * same pair.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Member) return false

        if (id != other.id) return false
        if (member_id != other.member_id) return false
        return true
    }

    /**
     * Takes id's hash, which Kotlin's nullable hashCode makes 0 for a null id, and falls back to
     * member_id's hash only when that is 0. Equal objects share both fields, so they always get
     * the same hash. Example: a null id with member_id set gives member_id's hash, and a set id
     * gives id's hash whatever member_id holds.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        if (result != 0) return result
        result = member_id.hashCode()
        return result
    }
}
