/*
 * Bundles a raw push payload string with its parsed PushMessage and a PushInfo holding the ids.
 * The companion's parse decodes the JSON only when the text is not null-like, leaving message null
 * otherwise, and turns null ids into empty strings. toString prints the ids and the raw text but
 * not the parsed message.
 */
package push

import com.google.firebase.messaging.RemoteMessage
import com.torrato.base.common.utils.JsonUtil
import com.torrato.base.fcmpush.bean.PushMessage
import text.utils.StringUtils

class PushMessageWrapper(
    var raw: String?,
    var message: PushMessage?,
    var info: PushInfo
) {

    companion object {
        /**
         * Delegates to parse with a null message id, so info.messageId ends up empty.
         */
        fun create(rawMessage: String?, notification: RemoteMessage.Notification?, taskId: String?): PushMessageWrapper =
            parse(rawMessage, null, taskId)

        fun parse(rawMessage: String?, messageId: String?, taskId: String?): PushMessageWrapper {
            return PushMessageWrapper(
                raw = rawMessage,
                message = if (StringUtils.isNullLiteral(rawMessage).not()) {
                    JsonUtil.fromJson(rawMessage!!, PushMessage::class.java)
                } else {
                    null
                },
                info = PushInfo(
                    messageId = messageId ?: "",
                    taskId = taskId ?: ""
                )
            )
        }
    }

    override fun toString(): String {
        return "PushMessage(info = $info, raw = $raw)"
    }
}
