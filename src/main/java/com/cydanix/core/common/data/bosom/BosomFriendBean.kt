/*
 * Holds one intimacy link between the user and a friend: scores, level, ring gifts, keepsake,
 * unlock cost and display texts. getRelationName turns intimacy_relation into a localized label
 * through the app context's string resources, so AppContext.appContext must be set before it is
 * called. The nested User type holds each side's profile.
 */
package com.cydanix.core.common.data.bosom

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.R
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.keepsake.KeepsakeRes
import app.util3.AppContext
import java.util.ArrayList

class BosomFriendBean : BaseBean() {


    var intimacy_relation: Int = 0//亲密关系
    var intimacy_score_left: Int = 0//双方亲密度涨幅，左边为自己
    var intimacy_score_right: Int = 0//双方亲密度涨幅，右边为对方
    var mark_num: Int = 0//标示数目
    var keepsake: KeepsakeRes? = null//信物
    var rings: ArrayList<Gift>? = null//戒指礼物
    var self_user: User? = null//自己
    var user: User? = null//好友

    /**
     * These fields are nullable with a zero default, unlike the non-null scores above, so readers
     * must handle null.
     */
    var intimacy_score: Int? = 0//亲密积分
    var relation_type: Int? = 0//关系类型
    var created_at: Long? = 0//创建时间
    var updated_at: Long? = 0//更新时间
    var intimacy_level: Int? = 0//亲密等级
    var has_been_day: Int? = 0//有多少天数
    var on_live_mins: Int? = 0
    var on_live_one_round_mins: Int? = 0
    var history_highest_score: Int = 0
    var history_highest_icon: String = ""
    var intimacy_score_text: String = ""
    var unlock_money: Long = 0
    var isUnLockItem: Boolean = false
    var cp_week_rank: Int = 0

    var intimacy_score_left_text: String = ""//双方亲密度涨幅，左边为自己
    var intimacy_score_right_text: String = ""//双方亲密度涨幅，右边为对方
    var intimacy_score_icon: String = ""


    private var relationName = ""
    /*
     * 获取有后台给的key，需要根据语言不同切换
     */
    fun getRelationName():String{
        // Codes 1 to 4 give the cp, sister, bro and love strings. Any other code, including the
        // default 0, gives an empty string. The label is looked up on each call, so it follows the
        // current locale.
        return when (intimacy_relation) {
            1 -> //cp
                AppContext.appContext.getString(R.string.data_api_cp)

            2 ->  //闺蜜
                AppContext.appContext.getString(R.string.data_api_sister)

            3 ->  //兄弟
                AppContext.appContext.getString(R.string.data_api_bro)

            4 -> //知己
                AppContext.appContext.getString(R.string.data_api_love)

            else -> ""
        }
    }


    /**
     * As a data class, its equality and copy cover all seven fields, including isOwner.
     */
    data class User(
            var age: Int? = null,
            var avatar_url: String? = null,
            var created_at: String? = null,
            var id: String? = null,
            var nickname: String? = null,
            var sex: Int? = null,
            var isOwner: Boolean = false
    ) : BaseBean()
}
