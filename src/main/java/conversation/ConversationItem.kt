/*
 * Turns ConversationInfo records into list-row models for conversations. create picks
 * PetConversationItem when the record's type is positive and the base item otherwise; the
 * secondary constructor sets key, timestamp and badge. bind then fills the styled nickname, time
 * subtitle and member, and must run after construction because the subtitle reads the already
 * parsed timestamp. Items sort newest first and are equal by key alone.
 */
package conversation

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.TypedValue
import androidx.annotation.WorkerThread
import app.msg.model.ConversationInfo
import app.util3.AppContext
import com.cydanix.core.common.data.member.Member
import com.cydanix.msg.msg_common.msg.MsgCrypto
import com.cydanix.msg.msg_common.msg.MsgTimeFormatter
import java.util.Calendar
import text.span.SpanStyler

open class ConversationItem() : Comparable<ConversationItem> {

    var displayText: SpannableStringBuilder? = null
    var subtitle: String? = null

    var icon: Drawable? = null
    var member: Member? = null
    var key: String? = null
        private set
    var timestamp = 0L

    /**
     * 未读消息总数
     */
    var unreadCount = 0

    /**
     * 红点上数字
     */
    var badgeText: String? = null
    var muted = false

    /**
     * Row type code: 10 here, while the subclasses use 11, 1 and 2.
     */
    open val type: Int = 10


    /**
     * Bean2ModelFactory
     */
    companion object ConversationItemFactory {

        /**
         * 14sp converted to pixels once with the app's display metrics and truncated; at density
         * 3.0 this is 42.
         */
        val textSize: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            14f,
            AppContext.appContext.resources.displayMetrics
        ).toInt()

        @WorkerThread
        fun create(queryBean: ConversationInfo): ConversationItem {
            return if (queryBean.type > 0) {
                PetConversationItem(queryBean)
            } else ConversationItem(queryBean)
        }

        @WorkerThread
        fun bind(
            queryBean: ConversationInfo,
            bean: ConversationItem,
            today: Calendar,
            yesterday: Calendar
        ) {

            // A null nickname is decrypted as an empty string, and a null decryption result also
            // becomes empty.
            var nickname = MsgCrypto.decrypt(queryBean.nickname ?: "") ?: ""
            // 最多取前50个字符
            if (nickname.length > 50) {
                nickname = nickname.substring(0, 50)
            }

            val builder = SpannableStringBuilder(nickname)

            val normalSize = textSize
            SpanStyler.applyStyle(AppContext.appContext, builder, normalSize, Typeface.BOLD, Color.WHITE, 0, builder.length, false)

            bean.displayText = builder
            bean.subtitle = MsgTimeFormatter.formatChatTime(bean.timestamp, today, yesterday)
            val member = Member()
            member.id = queryBean.time
            member.nickname = queryBean.subtitle
            member.avatar_url = queryBean.status
            bean.member = member
        }
    }

    constructor(queryBean: ConversationInfo) : this() {
        key = queryBean.extra
        val timestampString = queryBean.title
        // A null or non-numeric title gives 0, which places the item last when sorted.
        timestamp = timestampString?.toLongOrNull() ?: 0L
        val count = queryBean.count
        // A count of 150 gives 99+, 5 gives 5, and 0 or below gives null, meaning no badge.
        badgeText = if (count > 99) {
            "99+"
        } else if (count > 0) {
            queryBean.count.toString()
        } else {
            null
        }
    }

    override fun compareTo(other: ConversationItem): Int {
        // Newest first. The Long timestamps are compared directly, so large gaps keep the right
        // sign.
        return other.timestamp.compareTo(this.timestamp)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationItem) return false
        // Only the key counts, so two items with null keys are equal; hashCode agrees by hashing
        // the key or returning 0.
        return this.key == other.key
    }

    override fun hashCode(): Int {
        return key?.hashCode() ?: 0
    }
}
