/*
 * Callbacks for a member being clicked, optionally with its list position.
 */
package callback

import model.MemberWithRelation

interface MemberCallback {
    fun onMemberClick(member : MemberWithRelation)
    fun onMemberItemClick(member : MemberWithRelation,position : Int)
}
