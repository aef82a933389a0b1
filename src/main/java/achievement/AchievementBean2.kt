/*
 * Holds one achievement as a list item of view type 1, filled by the secondary constructor from an
 * AchConfigBean (static fields) and an AchListBean (progress fields). equals and hashCode use only
 * id, the counts and the progress values on top of the base check, so title, icons, texts and time
 * never affect equality.
 */
package achievement

import com.misarix.member.ach.bean.AchConfigBean
import com.misarix.member.ach.bean.AchListBean
import hint.BaseBean2 as BaseViewItem

class AchievementBean2 : BaseViewItem {

    var id: Long = 0 // 成就 ID
    var icon: String? = null // 图标
    var undoneIcon: String? = null // 未达成时的图标
    var title: String? = null // 标题
    var desc: String? = null // 描述
    var totalCount: Int = 0 // 总次数

    /**
     * 当前进度值
     */
    var achvProgress = 0

    /**
     * 达成目标值
     */
    var targetProgress = 0

    var achvCount: Int = 0 // 当前次数
    var progressText: String? = null // 进度文案
    var createdAt: Long = 0

    companion object {
        const val TYPE = 1
    }

    constructor()

    /**
     * Copies static fields from config and progress from bean; prefix must be a format string
     * taking one integer.
     */
    constructor(config: AchConfigBean, bean: AchListBean, prefix: String) {
        this.id = config.id
        this.icon = config.icon
        this.undoneIcon = config.undoneIcon
        this.title = config.title
        this.desc = config.desc
        this.totalCount = config.totalCount

        this.achvProgress = bean.achvProgress
        this.targetProgress = bean.targetProgress

        this.achvCount = bean.achvCount
        // Count text appears only for repeats: with prefix "x%d" and achvCount 3 it is "x3"; 0 or
        // 1 gives "".
        this.progressText = if (this.achvCount > 1) {
            java.lang.String.format(prefix, this.achvCount)
        } else {
            ""
        }
        // Multiplied by the Long 1000L, so 1700 becomes 1700000.
        this.createdAt = bean.createdAt * 1000L
    }

    override fun getItemType(): Int {
        return TYPE
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AchievementBean2) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (achvCount != other.achvCount) {
            return false
        }
        if (targetProgress != other.targetProgress) {
            return false
        }
        if (achvProgress != other.achvProgress) {
            return false
        }
        return totalCount == other.totalCount
    }

    /**
     * Mixes the same five fields that equals checks, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + achvCount
        result = 31 * result + targetProgress
        result = 31 * result + achvProgress
        result = 31 * result + totalCount
        return result
    }
}
