/*
 * Holds one gift-sending event: the gift and count, the sender and one or more receivers, and
 * everything the animation needs, such as effect files, the start point on screen and the mic-seat
 * end points. Golden-pig and official-announcement data ride along on the same object. Two sends
 * are equal by gift, sender and receiver ids only. Ordering is delegated to whatever comparator
 * SortRegistry holds under "bigGift".
 */
package com.cydanix.core.common.data.gift

import android.graphics.PointF
import android.text.TextPaint

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Member

import app.gift.sort.SortRegistry

import java.util.ArrayList

open class GiftSend : BaseBean(), Comparable<GiftSend> {
    var content: String? = null
    @JvmField
    var gift: Gift? = null
    @JvmField
    var count: Int = 1
    @JvmField
    var multi_gift_wrapper: List<GiftSend>? = null //门当户对礼物
    @JvmField
    var blind_box_name: String? = null
    @JvmField
    var blind_box_gift: Gift? = null //盲盒礼物
    @JvmField
    var type: EffectType? = EffectType.DEFAULT
    @JvmField
    var member: Member? = null
    @JvmField
    var target: Member? = null
    @JvmField
    var targets: List<Member>? = null
    @JvmField
    var golden_pig: PublicLiveHitGoldPigInfo? = null //开砸金猪的数据
    @JvmField
    var effect: EffectData? = null

    @JvmField
    var micPositions: List<PointF>? = null //没有上麦返回空列表,礼物特效的终点

    /**
     * Pairs each seat's point with its width and height, where micPositions holds the points
     * alone.
     */
    @JvmField
    var micPositionInfoList: List<MicPositionInfo>? = null // 麦位的信息

    @JvmField
    var giftSendPointInScreen: PointF? = null //起始坐标

    @JvmField
    var special: SpecialData? = null //特殊表现

    @JvmField
    var addQueueTimeStamp: Long? = 0 //礼物中继队列的时候进行添加时间。


    @JvmField
    var officialAnnouncementGift: Boolean = false // 是否是官号公告礼物
    @JvmField
    var officialAnnouncementLeftAvatar: String? = null // 左侧头像
    @JvmField
    var officialAnnouncementRightAvatar: String? = null // 右侧头像
    @JvmField
    var officialAnnouncementGiftTxt: String? = null //  官信公告文本内容


    enum class EffectType {
        DEFAULT,
        Flower, Star, BlindDate, // 粉红豆、砸蛋
        HighPrice, LowPrice,
        Mp4, SVGA,
        ROSE, ANGLE, SWEETHEARTS, SWEETHEARTS_SUPER,
        MIC_FLY, MIC_EFFECT,
        OFFICIAL_ANNOUNCEMENT //官信公告
    }


    class SpecialData : BaseBean() {
        var face: Boolean = false //发言头像特殊表现
    }

    class EffectData : BaseBean() {
        var faceTrackBundleFile: String? = null
        var dynamicImageUrlList: Array<String>? = null
        var dynamicTextPaintList: ArrayList<TextPaint>? = null
        var dynamicSetups: IntArray? = null
        var dynamicImageKeyList: Array<String>? = null
        var forbidEffectMusic: Boolean = false
        var svgaEffectAbsPath: String? = null //本地Svga特效的文件路径
        var mp4EffectAbsPath: String? = null //本地mp4特效的文件路径
        var svgaName: String? = null
        var soundEffectAbsPath: String? = null //本地音效文件路径,透传
        var pngAbsPath: String? = null //本地png文件路径， 飞礼物动画图片
        var userCircleImage: Boolean? = false// 是否使用圆形图片进行替换， 适用于替换图片的情况
    }

    /**
     * Requires the other send's gift, member and target to be non-null and to have the same ids as
     * this one's; count, content and effects are ignored. A send with no target is therefore never
     * equal to anything, not even itself.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is GiftSend) {
            if (other.gift != null && other.gift?.id == gift?.id &&
                other.member != null && other.member?.id == member?.id &&
                other.target != null && other.target?.id == target?.id
            ) {
                return true
            }
        }
        return false
    }

    /**
     * If no comparator is registered under "bigGift", this returns 0, so a sort by it treats every
     * pair as tied.
     */
    override fun compareTo(other: GiftSend): Int {
        return SortRegistry.comparatorFor("bigGift")
            ?.compare(this, other) ?: 0
    }

}
