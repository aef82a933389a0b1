/*
 * List item model pairing a wish with a member, reported as view type 10; flag and label describe
 * the wish label.
 */
package app.wish

import com.misarix.wish.WishBean
import com.cydanix.core.common.data.member.Member
import hint.BaseBean2

class WishDetail : BaseBean2() {

    var wishBean: WishBean? =null

    var member : Member? =null

    override fun getItemType(): Int {
        return 10
    }

    /**
     * 是否使用了许愿标签
     */
    var flag: Boolean = false

    var label: String? =null
}
