/*
 * Holds the room's member list as LiveMemberWrapper entries; null until filled.
 */
package com.misarix.live.core.bean

import com.torrato.core.common.bean.BaseBean

class QueryRoomMembersResponse : BaseBean() {

    var members: List<LiveMemberWrapper>? = null
}
