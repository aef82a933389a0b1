package app.layout

import com.cydanix.DensityUtil

class LayoutSpec {
    var scale: Float = 0f

    var gravity = 0

    var rows = 0

    var columns = 0

    /**
     * The top and left padding are 5 dp and the right padding is 6 dp, so they are not equal.
     */
    var paddingTop = DensityUtil.dp(5)

    var paddingLeft = DensityUtil.dp(5)

    var paddingRight = DensityUtil.dp(6)

    /** Background of a badge with text (0: the default one). */
    var gravityValue = 0

    /** The badge's size in pixels (0: its own). */
    var badgeSize = 0

    fun setSize(size: Int) {
        badgeSize = size
    }
}
