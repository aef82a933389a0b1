package config

/**
 * Fields are mutable strings defaulting to empty; helpH5 here is separate from the PayConstant
 * field of the same name.
 */
data class MemberSetConstant(
    var inviteFriendH5: String = "",//邀请好友H5地址
    var getGoldH5: String = "",//获取金币H5地址
    var walletH5: String = "",//钱包H5地址
    var signInH5: String = "",//签到H5地址
    var helpH5: String = "",//帮助H5地址
    var helpFeedbackH5: String = "",//帮助与反馈H5地址
    var redPacketH5: String = "",//红包H5地址
    var goldRule: String = "",
    var safeGuide: String = "",
    var bannerAntiFraud: String = "",//防诈骗H5
    var laborUnionManage: String = "",//工会管理H5
)
