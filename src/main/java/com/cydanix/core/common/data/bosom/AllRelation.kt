/*
 * Describes one relation record with a user, an intimacy link, a state and a normal-ship value,
 * plus integer codes for application states and follow directions.
 */
package com.cydanix.core.common.data.bosom

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Member

class AllRelation :BaseBean()  {

    //待申请
    var state:Int=0

    var id:String?=null
    var user:Member?=null
    var intimacy_ship:BosomFriendBean?=null

    //铁子状态

    var normal_ship=0

    companion object{
        /**
         * Codes 100 to 104 mark applications by kind, and 110 marks being applied to.
         */
        const val FriendApplying=100//申请友谊中
        const val CPDDApplying=101//申请CP 中
        const val BestieApplying=102//申请闺蜜中
        const val BrotherApplying=103//申请兄弟中
         const val ConfidantApplying=104//申请知己中
        const val FriendBeApplying=110//被申请加友谊中

        //1为关注，2为被关注，3为互相关注，0为未关注
        const val FollowType_None = 0
        const val FollowType_Follow = 1
        const val FollowType_BeFollowed = 2
        const val FollowType_BothFollow = 3

        /**
         * Zero, which matches the default of state.
         */
        const val NoneState_=0

    }
}
