/*
 * Open result model that Room fills from ConversationDao's conversation queries by matching column
 * names to these mutable fields. count and type start at zero and extra starts as an empty string,
 * while all other fields start null.
 */
package app.msg.model

open class ConversationInfo {
    var count: Int = 0
    var avatar: String? = null
    var extra: String = ""
    var nickname: String? = null
    var subtitle: String? = null
    var status: String? = null
    var time: String? = null
    var title: String? = null
    var type: Int = 0
}
