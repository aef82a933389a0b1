/*
 * Carries a push message's id and task id, defaulting both to empty strings.
 */
package push

data class PushInfo(
    val messageId: String = "",
    val taskId: String = ""
) {
    override fun toString(): String {
        return "PushInfo(messageId = $messageId, taskId = $taskId)"
    }
}
