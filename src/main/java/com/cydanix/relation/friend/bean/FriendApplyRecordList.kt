/*
 * Holds a nullable list of friend requests read from a response.
 */
package com.cydanix.relation.friend.bean

import androidx.annotation.Keep
import com.torrato.core.common.bean.BaseBean

@Keep
class FriendApplyRecordList:BaseBean(){
    var list:List<FriendRequestBean>?=null
}
