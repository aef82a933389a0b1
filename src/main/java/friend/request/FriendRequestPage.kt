package friend.request

import com.cydanix.relation.friend.bean.FriendRequestBean

/**
 * The friend requests of one deal call; total is the deal type (1 accept, 2 reject, 3 ignore all).
 */
class FriendRequestPage(
    val requests: List<FriendRequestBean>,
    val total: Int,
)
