/*
 * List item model of view type 12 that wraps a member bean with selected and enabled state.
 */
package app.wish

import com.misarix.wish.WishMemberBean
import hint.BaseBean2

class WishMemberDetail : BaseBean2() {

    var memberBean: WishMemberBean ? = null

    override fun getItemType(): Int {
        return 12
    }

    var name: String? = null

    var isSelected : Boolean = false

    var isEnabled : Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WishMemberDetail) return false
        // Equal only when both hold the same non-null memberBean, so an item with a null bean
        // equals only itself.
        return memberBean != null && memberBean == other.memberBean
    }

    override fun hashCode(): Int {
        return memberBean.hashCode()
    }
}
