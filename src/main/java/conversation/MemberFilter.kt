/*
 * True only when the item's member id equals one fixed id; null yields false.
 */
package conversation

object MemberFilter {
    fun isServiceMember(item: ConversationItem?): Boolean {
        return "2d472d49b128ef094bc954e41f826272" == item?.member?.id
    }
}
