package friend.request

import com.cydanix.relation.friend.bean.FriendRequestBean

/**
 * One page of friend requests; total is a separate count from list.size.
 */
class FriendRequestPage(
    val list: List<FriendRequestBean>,
    val total: Int,
)
