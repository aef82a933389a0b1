/*
 * Models one gift item: price, icon, counts, package and expiry data, plus nested types for face,
 * keepsake extras, extend data, blind box and mount details. Java callers see fields marked
 * @JvmField as plain public fields. They reach the other fields through accessors. copy() builds a
 * new Gift from a chosen subset of fields. equals() treats two gifts as the same when their ids
 * match. The companion object holds the numeric gift type codes.
 */
package com.cydanix.core.common.data.gift

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Member

class Gift() : BaseBean() {
    /**
     *是否是  小碎片  True: 是  False: 否
     */
    @JvmField
    var is_piece: Boolean = false
    @JvmField
    var id: Int = 0
    /**
     * 礼物生效 id
     */
    @JvmField
    var uuid: String? = null
    @JvmField
    var name: String? = null
    @JvmField
    var saying: String = ""

    var category: Int = 1
    @JvmField
    var price: Int = 0
    @JvmField
    var desc: String? = null

    /**
     * 图片 地址
     */
    @JvmField
    var icon_url: String? = null

    /**
     * 付费类型
     */
    var cost_type: Int = 0
    /**
     * 饰品拓展
     */
    var extra: ExtraData? = null
    /**
     * face 拓展
     */
    @JvmField
    var face: FaceData? = null
    @JvmField
    var child_id: Int = 0
    /**
     * 赠送次数
     */
    @JvmField
    var count: Int = 1
    @JvmField
    var desc_bg: String? = null
    @JvmField
    var desc_color: String? = null
    var is_using: Boolean = false

    var isTenRose: Boolean = false
    @JvmField
    var selected: Boolean = false
    /**
     * 礼物次数
     */
    @JvmField
    var gift_count: Int = 1
    /**
     * package_gift_count starts at 1, like count and gift_count, while rest_count starts at 0.
     */
    var package_gift_id: Int = 0
    var package_gift_count: Int = 1
    /**
     * 剩余次数
     */
    var rest_count: Int = 0
    /**
     * 到期时间
     */
    var package_gift_expire: Long = 0

    @JvmField
    var wear_time: Int = 0

    var avatar_frame_expire_at: Long = 0

    var left_member: Member? = null
    var right_member: Member? = null

    var multi_mic_effect_flag: Boolean = false

    var sku_type:String? = null

    var ext: String? = null
    var extend: String? = null
    var extendParsed: Extend? = null

    var mount: Mount? = null

    @JvmField
    var special_effects_url:String? = null

    var free_cp_blind_box_times: Int? = 0

    var animation_type:Int? = null

    var bind_member: Member? = null

    /**
     * extendParsed holds this type. Its blind_box field nests one more level, and
     * blind_box_created stays null until it is set.
     */
    class Extend: BaseBean(){
        /**
         * 是  否展示  财富等级免费入场礼物 的标记
         */
        var no_show_wealth: Boolean = false
        var blind_box: BlindBox?= null
    }
    class BlindBox:BaseBean(){
        var blind_box_created:Boolean?=null
    }
    class FaceData : BaseBean() {
        var faceTrackBundleFile: String? = null
        var destroyFaceDelay = 5000L

        var price_arr: Array<IntArray>? = null
    }

    /**
     * Fills a new Gift from a subset of fields. is_piece, saying, selected, gift_count,
     * package_gift_count, special_effects_url, gift_type and the other fields left out keep their
     * defaults in the copy. Object fields such as face, extendParsed and mount are assigned by
     * reference, so the copy shares those objects with this gift.
     */
    fun copy() : Gift{
        val gift = Gift()
        gift.id = id
        gift.name = name
        gift.icon_url = icon_url
        gift.price = price
        gift.desc = desc
        gift.face = face
        gift.child_id = child_id
        gift.desc_color = desc_color
        gift.desc_bg = desc_bg
        gift.count = count
        gift.isTenRose = isTenRose
        gift.wear_time = wear_time
        gift.category = category
        gift.avatar_frame_expire_at = avatar_frame_expire_at
        gift.ext = ext
        gift.package_gift_id = package_gift_id
        gift.rest_count = rest_count
        gift.package_gift_expire = package_gift_expire
        gift.cost_type = cost_type
        gift.uuid = uuid
        gift.extend = extend
        gift.extendParsed = extendParsed
        gift.multi_mic_effect_flag = multi_mic_effect_flag
        gift.sku_type = sku_type
        gift.mount = mount
        // valid_day is declared below the companion object, but it is still copied here.
        gift.valid_day = valid_day
        return gift
    }


    class ExtraData : BaseBean() {
        var is_using = false
        var keepsake_bg_img: String? = null
        var keepsake_effect_img: String? = null
        var keepsake_nocp_bg_img : String? =null
        var keepsake_status: Int = 0
        var intimacy_score: Int = 0
        var intimacy_relation: Int = 0
        var only_for_cp: Boolean = false
        var only_for_intimate: Boolean = false

        /**
         * svga
         */
        var keepsake_effect_svg: String? = null
        var keepsake_bg_svg: String? = null

    }

    /**
     * Only id is compared. A copy() result equals its source. Two gifts with id 5 but counts 1 and
     * 10 are also equal.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is Gift && other.id == id
    }

    /**
     * 坐骑
     */
    class  Mount : BaseBean(){
        var can_buy = false
        /**
         * mount_id and expired_at start at -1 rather than 0 until they are set.
         */
        var mount_id = -1
        var expired_at: Long = -1
        /**
         * 效果Url
         */
        var mount_effect_bg: String? = null

        var mount_effect_bg_chat: String? = null
        var mount_mall_item_bg: String? = null
        var mount_bottom_bg: String? = null
        var hurt_val: Int? = 0
        /**
         * 是否装备中
         */
        var is_using = false
        /**
         * 第一个头像坐标
         */
        var first_avatar_x_percent: Float = 0F
        var first_avatar_y_percent: Float = 0F
        /**
         * 第二个头像坐标
         */
        var second_avatar_x_percent: Float = 0F
        var second_avatar_y_percent: Float = 0F

    }

    /**
     * The type codes run from 1 to 7. The only private code readable from outside is
     * GIFT_TYPE_RING, through giftTypeRing(), which returns 5. GIFT_TYPE_MIC_EFFECT and
     * GIFT_TYPE_PIECE are public mutable vars.
     */
    companion object {
        private val GIFT_TYPE_NORMAL = 1
        private val GIFT_TYPE_AVATAR = 2
        private val GIFT_TYPE_BLIND_BOX = 3
        private val GIFT_TYPE_KEEPSAKE = 4
        fun giftTypeRing() = GIFT_TYPE_RING
        private val GIFT_TYPE_RING = 5
        var GIFT_TYPE_MIC_EFFECT = 6
        var GIFT_TYPE_PIECE = 7

    }

    var valid_day = 0
    var gift_type: Int = 0
    var pop_svga: String? = null

    @JvmField
    var pkg_gift_price = 0

    var mount_effect_bg_cp: String? = null //cp的坐骑特效

}
