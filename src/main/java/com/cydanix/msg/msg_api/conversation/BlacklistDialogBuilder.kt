/*
 * Fills a MeowCommonDialog with a block or unblock confirmation and wires its buttons. The text is
 * chosen from the fragment's current relation. The positive button runs ToggleBlacklistAction,
 * which reads the relation again on click, so both pick the same branch only if the relation has
 * not changed in between. The negative button does nothing.
 */
package com.cydanix.msg.msg_api.conversation

import com.base.widget.dialog.common.MeowCommonDialog
import com.base.resource.text.TextUtil
import com.torrato.language_api.R
import com.cydanix.msg.msg_common.msg.bean.ConversationBean

class BlacklistDialogBuilder(
    private val fragment: ConversationDetailFragment,
    private val bean: ConversationBean?
) : (MeowCommonDialog) -> Unit {
    /**
     * Lets the builder be passed wherever a dialog-configuring function is expected.
     */
    override fun invoke(p1: MeowCommonDialog) {
        buildDialog(p1)
    }

    fun buildDialog(dialog: MeowCommonDialog) {
        val relation = fragment.currentRelation
        // A null relation or is_black() counts as not blacklisted, so the dialog offers blocking.
        val tips = if (relation?.is_black() == true) {
            TextUtil.getString(R.string.msg_api_make_sure_off_black_user)
        } else {
            TextUtil.getString(R.string.msg_api_make_sure_black_user)
        }
        dialog.setContent(tips)
        dialog.setPositiveButton(
            TextUtil.getString(R.string.mi_dialog_btn_positive_title),
            ToggleBlacklistAction(fragment, bean)
        )
        dialog.setNegativeButton(
            TextUtil.getString(R.string.login_dialog_btn_no),
            BlacklistDialogCancel
        )
    }
}
